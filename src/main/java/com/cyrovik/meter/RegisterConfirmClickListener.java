/*
 * Saves the entered phone number, makes sure a folder named after it exists under the storage
 * directory, then goes to MainActivity.
 */
package com.cyrovik.meter;

import android.content.Intent;
import android.view.View;

import java.io.File;

class RegisterConfirmClickListener implements View.OnClickListener {
    final Register register;

    RegisterConfirmClickListener(Register register) {
        this.register = register;
    }

    @Override
    public void onClick(View view) {
        register.userPhone = register.phoneInput.getText().toString().trim();
        register.saveUserPhone();
        // The input is read and trimmed again, giving the same value as userPhone; an empty input
        // makes the path the storage directory followed by a slash.
        String userDirPath = register.getStorageDir() + "/" + register.phoneInput.getText().toString().trim();
        File file = new File(userDirPath);
        // mkdirs also creates any missing parent folders.
        if (!file.exists()) {
            file.mkdirs();
        }
        Intent intent = new Intent();
        intent.setClass(register, MainActivity.class);
        register.startActivity(intent);
        register.finish();
    }
}
