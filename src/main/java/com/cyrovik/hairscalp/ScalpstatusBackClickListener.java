/*
 * Back button handler for the Scalpstatus screen, which stops video, opens FuncActivity and then
 * finishes Scalpstatus.
 */
package com.cyrovik.hairscalp;

import android.content.Intent;
import android.util.Log;
import android.view.View;

/**
 * Stops the video before leaving for FuncActivity.
 */
class ScalpstatusBackClickListener implements View.OnClickListener {
    final Scalpstatus activity;

    ScalpstatusBackClickListener(Scalpstatus activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Log.e("iMVR", "btn_to_back");
        // Video stops before leaving, and finish() after the launch keeps Back from returning
        // here.
        this.activity.stopVideo();
        Intent jumpIntent = new Intent();
        jumpIntent.setClass(this.activity, FuncActivity.class);
        this.activity.startActivity(jumpIntent);
        this.activity.finish();
    }
}
