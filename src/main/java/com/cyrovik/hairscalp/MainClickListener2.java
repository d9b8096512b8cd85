package com.cyrovik.hairscalp;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.cyrovik.meter.MainActivity;

/**
 * Stops the preview before leaving for MainActivity.
 */
class MainClickListener2 implements View.OnClickListener {
    final Exposureofscalp activity;

    MainClickListener2(Exposureofscalp activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Log.e("iMVR", "btn_to_main");
        this.activity.stopPreview();
        Intent intent = new Intent();
        intent.setClass(this.activity, MainActivity.class);
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}
