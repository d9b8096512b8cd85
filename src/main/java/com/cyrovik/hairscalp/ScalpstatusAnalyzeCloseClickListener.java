/*
 * Leaves the scalp status analysis screen for Scalpstatus without confirming, after logging the
 * position and size of compareImage.
 */
package com.cyrovik.hairscalp;

import android.content.Intent;
import android.util.Log;
import android.view.View;

class ScalpstatusAnalyzeCloseClickListener implements View.OnClickListener {
    final ScalpstatusAnalyze activity;

    ScalpstatusAnalyzeCloseClickListener(ScalpstatusAnalyze activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Log.e("iMVR", "btn_close");
        // The log shows compareImage's x, y, width and height as they are at click time; unlike
        // the OK listener, nothing is saved.
        Log.e("iMVR", "vvvvv:" + this.activity.compareImage.getX() + "y:" + this.activity.compareImage.getY() + "w:" + this.activity.compareImage.getWidth() + "h:" + this.activity.compareImage.getHeight());
        Intent intent = new Intent();
        intent.setClass(this.activity, Scalpstatus.class);
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}
