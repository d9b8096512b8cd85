package com.cyrovik.hairscalp;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.cyrovik.meter.MainActivity;

/**
 * Stops the video before leaving for MainActivity.
 */
class MainButtonClickListener implements View.OnClickListener {
    final Scalpstatus activity;

    MainButtonClickListener(Scalpstatus activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Log.e("iMVR", "btn_to_main");
        this.activity.stopVideo();
        Intent intent = new Intent();
        intent.setClass(this.activity, MainActivity.class);
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}
