/*
 * Handles the home button of the scalp exposure screen by opening FuncActivity and finishing the
 * current activity.
 */
package com.cyrovik.hairscalp;

import android.content.Intent;
import android.util.Log;
import android.view.View;

/**
 * Stops the preview before leaving for the hair menu (FuncActivity).
 */
class ExposureMainClickListener implements View.OnClickListener {
    final Exposureofscalp activity;

    ExposureMainClickListener(Exposureofscalp activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Log.e("iMVR", "btn_to_main");
        // The preview is stopped first, while this activity is still current.
        this.activity.stopPreview();
        Intent intent = new Intent();
        intent.setClass(this.activity, FuncActivity.class);
        this.activity.startActivity(intent);
        // finish keeps the exposure screen off the back stack, so Back from FuncActivity does not
        // return here.
        this.activity.finish();
    }
}
