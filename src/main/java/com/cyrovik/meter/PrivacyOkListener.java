package com.cyrovik.meter;

import android.view.View;

class PrivacyOkListener implements View.OnClickListener {
    final Register register;

    PrivacyOkListener(Register register) {
        this.register = register;
    }

    /**
     * Stores the consent and closes the privacy dialog, through onClickAgree.
     */
    @Override
    public void onClick(View view) {
        register.onClickAgree(view);
    }
}
