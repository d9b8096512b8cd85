/*
 * Close handler for the sample comparison screen. It opens Keratinofscalp and finishes this
 * activity without calling saveSettings, so nothing chosen here is stored.
 */
package com.cyrovik.hairscalp;

import android.content.Intent;
import android.util.Log;
import android.view.View;

class KeratinofscalpAnalyzeCloseClickListener implements View.OnClickListener {
    final KeratinofscalpAnalyze activity;

    KeratinofscalpAnalyzeCloseClickListener(KeratinofscalpAnalyze activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Log.e("iMVR", "btn_close");
        Intent jumpIntent = new Intent();
        jumpIntent.setClass(this.activity, Keratinofscalp.class);
        this.activity.startActivity(jumpIntent);
        // finish removes the comparison screen from the back stack.
        this.activity.finish();
    }
}
