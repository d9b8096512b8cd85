/*
 * On confirm, deletes everything at userFilePath and reopens Register as a new instance, finishing
 * the current one.
 */
package com.cyrovik.meter;

import android.content.DialogInterface;
import android.content.Intent;

import java.io.File;

class RegisterLoadDefaultConfirmListener implements DialogInterface.OnClickListener {
    final Register register;

    RegisterLoadDefaultConfirmListener(Register register) {
        this.register = register;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The delete runs before the restart so the new Register starts with the file gone.
        File file = new File(register.userFilePath);
        register.deleteRecursively(file);
        Intent intent = new Intent();
        intent.setClass(register, Register.class);
        register.startActivity(intent);
        register.finish();
    }
}
