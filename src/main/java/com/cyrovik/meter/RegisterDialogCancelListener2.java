package com.cyrovik.meter;

import android.content.DialogInterface;

class RegisterDialogCancelListener2 implements DialogInterface.OnClickListener {
    final Register register;
    RegisterDialogCancelListener2(Register register) {
        this.register = register;
    }
    /**
     * Cancel takes no action, and the register data stays unchanged.
     */
    public void onClick(DialogInterface dialog, int whichButton) {
    }
}
