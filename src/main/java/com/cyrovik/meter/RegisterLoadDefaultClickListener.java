/*
 * Click handler that delegates to Register.showLoadDefaultConfirm and changes no user data itself.
 */
package com.cyrovik.meter;

import android.view.View;

class RegisterLoadDefaultClickListener implements View.OnClickListener {
    final Register register;
    RegisterLoadDefaultClickListener(Register register) {
        this.register = register;
    }
    @Override
    public void onClick(View v) {
        register.showLoadDefaultConfirm();
    }
}
