/*
 * OK handler for the sample comparison screen. It marks the choice confirmed, takes the shown
 * sample's size as the capture size and stores all state in the "tcf" preferences before returning
 * to Keratinofscalp.
 */
package com.cyrovik.hairscalp;

import android.content.Intent;
import android.util.Log;
import android.view.View;

class KeratinofscalpAnalyzeOkClickListener implements View.OnClickListener {
    final KeratinofscalpAnalyze activity;

    KeratinofscalpAnalyzeOkClickListener(KeratinofscalpAnalyze activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Log.e("iMVR", "btn_ok");
        Log.e("iMVR", "btn_ok");
        this.activity.confirmed = 1;
        this.activity.updateCaptureSize();
        // Runs after updateCaptureSize so the saved width and height include any size taken from
        // the sample.
        this.activity.saveSettings();
        Intent jumpIntent = new Intent();
        jumpIntent.setClass(this.activity, Keratinofscalp.class);
        this.activity.startActivity(jumpIntent);
        this.activity.finish();
    }
}
