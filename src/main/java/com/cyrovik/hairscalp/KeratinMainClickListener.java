/*
 * Handles the main-menu button on the Keratinofscalp screen by stopping recording, opening
 * FuncActivity and finishing.
 */
package com.cyrovik.hairscalp;

import android.content.Intent;
import android.util.Log;
import android.view.View;

/**
 * Stops recording before leaving for the hair menu (FuncActivity).
 */
class KeratinMainClickListener implements View.OnClickListener {
    final Keratinofscalp activity;

    KeratinMainClickListener(Keratinofscalp activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Log.e("iMVR", "btn_to_main");
        this.activity.stopRecording();
        Intent intent = new Intent();
        intent.setClass(this.activity, FuncActivity.class);
        this.activity.startActivity(intent);
        // Finishing after the launch means Back from FuncActivity will not come back to this
        // screen.
        this.activity.finish();
    }
}
