/*
 * Close button on the login screen. It finishes the CLogin activity and does nothing else.
 */
package com.cyrovik.meter;

import android.view.View;

class LoginCloseListener implements android.view.View.OnClickListener {
    final CLogin login;

    LoginCloseListener(CLogin login) {
        this.login = login;
    }

    public void onClick(View v) {
        login.finish();
    }
}
