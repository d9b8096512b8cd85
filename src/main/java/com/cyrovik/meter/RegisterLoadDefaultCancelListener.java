/*
 * Cancel handler for the load-default dialog that does nothing, so no files change.
 */
package com.cyrovik.meter;

import android.content.DialogInterface;

class RegisterLoadDefaultCancelListener implements DialogInterface.OnClickListener {
    final Register register;

    RegisterLoadDefaultCancelListener(Register register) {
        this.register = register;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
