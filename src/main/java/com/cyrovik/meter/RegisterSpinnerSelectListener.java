package com.cyrovik.meter;

import android.view.View;
import android.widget.AdapterView;

class RegisterSpinnerSelectListener implements AdapterView.OnItemSelectedListener {
    final Register register;

    RegisterSpinnerSelectListener(Register register) {
        this.register = register;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        // selectedIndex is updated before selectUser runs. onNothingSelected keeps the previous
        // index.
        register.selectedIndex = i;
        register.selectUser(i);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
