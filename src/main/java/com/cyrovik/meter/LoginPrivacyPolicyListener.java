/*
 * Policy link on the login screen. Each click asks CLogin to show its policy dialog for the file
 * yszc.txt.
 */
package com.cyrovik.meter;

import android.view.View;

class LoginPrivacyPolicyListener implements android.view.View.OnClickListener {
    final CLogin login;

    LoginPrivacyPolicyListener(CLogin login) {
        this.login = login;
    }

    public void onClick(View v) {
        login.showPolicyDialog("yszc.txt");
    }
}
