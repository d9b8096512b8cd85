package com.cyrovik.hairscalp;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.cyrovik.meter.MainActivity;

/**
 * Home goes to MainActivity and finishes this screen, as the HOME key does.
 */
class FuncMainClickListener implements View.OnClickListener {
    final FuncActivity activity;

    FuncMainClickListener(FuncActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Log.e("iMVR", "btn_to_main");
        Intent intent = new Intent();
        intent.setClass(this.activity, MainActivity.class);
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}
