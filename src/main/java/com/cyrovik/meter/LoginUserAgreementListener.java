package com.cyrovik.meter;

import android.view.View;

class LoginUserAgreementListener implements android.view.View.OnClickListener {
    final CLogin login;

    LoginUserAgreementListener(CLogin login) {
        this.login = login;
    }

    public void onClick(View v) {
        // Shows the same "yszc.txt" policy text as LoginPrivacyPolicyListener.
        login.showPolicyDialog("yszc.txt");
    }
}
