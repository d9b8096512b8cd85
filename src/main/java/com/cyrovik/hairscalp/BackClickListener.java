package com.cyrovik.hairscalp;

import android.content.Intent;
import android.util.Log;
import android.view.View;

/**
 * Stops the video before leaving for FuncActivity.
 */
class BackClickListener implements View.OnClickListener {
    final Scalpstatus activity;

    BackClickListener(Scalpstatus qualityAnalyze) {
        this.activity = qualityAnalyze;
    }

    @Override
    public void onClick(View v) {
        Log.e("iMVR", "btn_to_back");
        this.activity.stopVideo();
        Intent jumpIntent = new Intent();
        jumpIntent.setClass(this.activity, FuncActivity.class);
        this.activity.startActivity(jumpIntent);
        this.activity.finish();
    }
}
