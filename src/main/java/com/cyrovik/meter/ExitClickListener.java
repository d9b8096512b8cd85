package com.cyrovik.meter;

import android.util.Log;
import android.view.View;

class ExitClickListener implements android.view.View.OnClickListener {
    final MainActivity activity;

    ExitClickListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Leaves the app: the start screen finishes and starts nothing else.
     */
    public void onClick(View v) {
        Log.e("iMVR", "exitbtn");
        activity.finish();
    }
}
