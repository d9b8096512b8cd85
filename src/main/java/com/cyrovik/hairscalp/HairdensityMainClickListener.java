/*
 * Handles the home button of the hair density screen. It opens FuncActivity and then finishes the
 * density screen.
 */
package com.cyrovik.hairscalp;

import android.content.Intent;
import android.util.Log;
import android.view.View;

/**
 * Stops the stream before leaving for the hair menu (FuncActivity).
 */
class HairdensityMainClickListener implements View.OnClickListener {
    final Hairdensity activity;

    HairdensityMainClickListener(Hairdensity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Log.e("iMVR", "btn_to_main");
        // Streaming is stopped first, before FuncActivity is started.
        this.activity.stopStreaming();
        Intent intent = new Intent();
        intent.setClass(this.activity, FuncActivity.class);
        this.activity.startActivity(intent);
        // finish drops the density screen from the back stack, so Back does not return to it.
        this.activity.finish();
    }
}
