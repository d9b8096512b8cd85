package com.cyrovik.meter;

import android.view.View;

class RegisterSubmitListener implements View.OnClickListener {
    final Register register;
    RegisterSubmitListener(Register register) {
        this.register = register;
    }
    @Override
    public void onClick(View v) {
        // Only opens the load-default confirmation; no data changes on this tap.
        register.showLoadDefaultConfirm();
    }
}
