package com.cyrovik.hairscalp;

import android.util.Log;
import android.view.View;

class ExposureofscalpAnalyzeTurnClickListener implements View.OnClickListener {
    final ExposureofscalpAnalyze activity;

    ExposureofscalpAnalyzeTurnClickListener(ExposureofscalpAnalyze activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only logs zoneIndex; the click changes no state and opens no screen.
        Log.e("iMVR", "turnto:" + this.activity.zoneIndex);
    }
}
