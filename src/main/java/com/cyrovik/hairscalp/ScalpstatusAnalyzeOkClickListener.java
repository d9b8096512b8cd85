/*
 * Confirms the scalp status analysis and returns to Scalpstatus, finishing this screen.
 */
package com.cyrovik.hairscalp;

import android.content.Intent;
import android.util.Log;
import android.view.View;

class ScalpstatusAnalyzeOkClickListener implements View.OnClickListener {
    final ScalpstatusAnalyze activity;

    ScalpstatusAnalyzeOkClickListener(ScalpstatusAnalyze activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Log.e("iMVR", "btn_ok");
        // saveSettings is called after both changes, so it runs with confirm already set to 1 and
        // the image size already updated.
        this.activity.confirm = 1;
        this.activity.updateImageSize();
        this.activity.saveSettings();
        Intent intent = new Intent();
        intent.setClass(this.activity, Scalpstatus.class);
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}
