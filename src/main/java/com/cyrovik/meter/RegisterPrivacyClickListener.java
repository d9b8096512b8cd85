/*
 * Shows the privacy policy from a named text file through Register.showPrivacyPolicy when tapped.
 */
package com.cyrovik.meter;

import android.view.View;

class RegisterPrivacyClickListener implements View.OnClickListener {
    final Register register;

    RegisterPrivacyClickListener(Register register) {
        this.register = register;
    }

    /**
     * Opens the same file as RegisterUserAgreementClickListener.
     */
    @Override
    public void onClick(View view) {
        register.showPrivacyPolicy("yszc.txt");
    }
}
