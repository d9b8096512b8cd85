package com.cyrovik.meter;

import android.view.View;

class AgreeClickListener implements android.view.View.OnClickListener {
    final CLogin login;

    AgreeClickListener(CLogin login) {
        this.login = login;
    }

    /**
     * Stores the consent and opens MainActivity, through onClickAgree.
     */
    public void onClick(View v) {
        login.onClickAgree(v);
    }
}
