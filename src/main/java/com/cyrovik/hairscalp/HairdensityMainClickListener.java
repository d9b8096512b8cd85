package com.cyrovik.hairscalp;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.cyrovik.meter.MainActivity;

/**
 * Stops the stream before leaving for MainActivity.
 */
class HairdensityMainClickListener implements View.OnClickListener {
    final Hairdensity activity;

    HairdensityMainClickListener(Hairdensity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Log.e("iMVR", "btn_to_main");
        this.activity.stopStreaming();
        Intent intent = new Intent();
        intent.setClass(this.activity, MainActivity.class);
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}
