/*
 * Main-menu button handler for Scalpstatus that stops video, starts FuncActivity, then finishes
 * this activity.
 */
package com.cyrovik.hairscalp;

import android.content.Intent;
import android.util.Log;
import android.view.View;

/**
 * Stops the video before leaving for the hair menu (FuncActivity).
 */
class ScalpstatusMainClickListener implements View.OnClickListener {
    final Scalpstatus activity;

    ScalpstatusMainClickListener(Scalpstatus activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Log.e("iMVR", "btn_to_main");
        this.activity.stopVideo();
        Intent intent = new Intent();
        intent.setClass(this.activity, FuncActivity.class);
        this.activity.startActivity(intent);
        // Finishing after startActivity keeps Back on FuncActivity from reopening Scalpstatus.
        this.activity.finish();
    }
}
