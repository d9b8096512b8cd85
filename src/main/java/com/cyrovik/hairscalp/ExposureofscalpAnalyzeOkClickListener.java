/*
 * Confirms the exposure analysis and returns to Exposureofscalp, finishing this screen.
 */
package com.cyrovik.hairscalp;

import android.content.Intent;
import android.util.Log;
import android.view.View;

class ExposureofscalpAnalyzeOkClickListener implements View.OnClickListener {
    final ExposureofscalpAnalyze activity;

    ExposureofscalpAnalyzeOkClickListener(ExposureofscalpAnalyze activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Log.e("iMVR", "btn_ok");
        // confirmState and the size update come before savePreferences, so it runs with both
        // already changed by this click.
        this.activity.confirmState = 1;
        this.activity.updateCapturedSize();
        this.activity.savePreferences();
        Intent intent = new Intent();
        intent.setClass(this.activity, Exposureofscalp.class);
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}
