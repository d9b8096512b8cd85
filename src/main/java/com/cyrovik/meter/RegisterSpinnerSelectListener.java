/*
 * Keeps Register's selected user in step with the spinner choice.
 */
package com.cyrovik.meter;

import android.view.View;
import android.widget.AdapterView;

class RegisterSpinnerSelectListener implements AdapterView.OnItemSelectedListener {
    final Register register;

    RegisterSpinnerSelectListener(Register register) {
        this.register = register;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // The index is stored before selectUser runs; onNothingSelected leaves the last index as
        // it is.
        register.selectedIndex = position;
        register.selectUser(position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
