package com.cyrovik.hairscalp;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.cyrovik.meter.MainActivity;

/**
 * Back goes to MainActivity and finishes this screen, as the BACK key does.
 */
class FuncBackClickListener implements View.OnClickListener {
    final FuncActivity activity;

    FuncBackClickListener(FuncActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Log.e("iMVR", "btn_to_back");
        Intent intent = new Intent();
        intent.setClass(this.activity, MainActivity.class);
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}
