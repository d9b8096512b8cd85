/*
 * Cancel handler for a Register dialog. Its body is empty, so the click has no effect and no user
 * data is removed.
 */
package com.cyrovik.meter;

import android.content.DialogInterface;

class RegisterDeleteCancelListener implements DialogInterface.OnClickListener {
    final Register register;
    RegisterDeleteCancelListener(Register register) {
        this.register = register;
    }
    public void onClick(DialogInterface dialog, int whichButton) {
    }
}
