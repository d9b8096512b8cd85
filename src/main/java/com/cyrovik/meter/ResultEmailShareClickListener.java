package com.cyrovik.meter;

import android.view.View;

/**
 * The accept button: a tap shares a screenshot of the report and opens no email screen.
 */
class ResultEmailShareClickListener implements View.OnClickListener {
    final ResultEmail resultEmail;

    ResultEmailShareClickListener(ResultEmail resultEmail) {
        this.resultEmail = resultEmail;
    }

    @Override
    public void onClick(View v) {
        resultEmail.shareScreenshotToWeChat();
    }
}
