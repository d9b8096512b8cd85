/*
 * Opens the "is" preferences in private mode and stores an editor for them in
 * register.prefsEditor. Only then does it show the privacy dialog, so the editor is in place
 * before the dialog appears.
 */
package com.cyrovik.meter;

import android.content.SharedPreferences;
import android.view.View;

class RegisterProtocolClickListener implements View.OnClickListener {
    final Register register;
    RegisterProtocolClickListener(Register register) {
        this.register = register;
    }
    @Override
    public void onClick(View v) {
        SharedPreferences isfer = register.getSharedPreferences("is",register.MODE_PRIVATE);
        isfer.getBoolean("isfer",true);
        register.prefsEditor = isfer.edit();
        register.showPrivacyDialog();
    }
}
