package com.cyrovik.meter;

import android.content.DialogInterface;

class RegisterDialogCancelListener implements DialogInterface.OnClickListener {
    final Register register;

    RegisterDialogCancelListener(Register register) {
        this.register = register;
    }

    /**
     * Does nothing. The user file is left untouched.
     */
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
