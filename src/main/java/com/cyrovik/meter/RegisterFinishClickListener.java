/*
 * Closes the Register screen without saving anything.
 */
package com.cyrovik.meter;

import android.view.View;

class RegisterFinishClickListener implements View.OnClickListener {
    final Register register;

    RegisterFinishClickListener(Register register) {
        this.register = register;
    }

    @Override
    public void onClick(View view) {
        register.finish();
    }
}
