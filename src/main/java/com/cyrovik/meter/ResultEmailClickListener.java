package com.cyrovik.meter;

import android.view.View;

/**
 * Despite the class name, a tap shares a screenshot and opens no email screen.
 */
class ResultEmailClickListener implements View.OnClickListener {
    final ResultEmail resultEmail;

    ResultEmailClickListener(ResultEmail resultEmail) {
        this.resultEmail = resultEmail;
    }

    @Override
    public void onClick(View v) {
        resultEmail.shareScreenshotToWeChat();
    }
}
