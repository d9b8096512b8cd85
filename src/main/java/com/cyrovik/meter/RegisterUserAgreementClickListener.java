/*
 * A click handler that asks Register to show a text document by file name.
 */
package com.cyrovik.meter;

import android.view.View;

class RegisterUserAgreementClickListener implements View.OnClickListener {
    final Register register;

    RegisterUserAgreementClickListener(Register register) {
        this.register = register;
    }

    /**
     * Opens the same file as RegisterPrivacyClickListener.
     */
    @Override
    public void onClick(View view) {
        // Only the file name is passed; how it is loaded and shown is left to showPrivacyPolicy.
        register.showPrivacyPolicy("yszc.txt");
    }
}
