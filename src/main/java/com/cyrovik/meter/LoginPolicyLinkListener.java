package com.cyrovik.meter;

import android.view.View;

class LoginPolicyLinkListener implements android.view.View.OnClickListener {
    final CLogin login;

    LoginPolicyLinkListener(CLogin login) {
        this.login = login;
    }

    public void onClick(View v) {
        // Shows the same "yszc.txt" policy text as LoginPolicyListener.
        login.showPolicyDialog("yszc.txt");
    }
}
