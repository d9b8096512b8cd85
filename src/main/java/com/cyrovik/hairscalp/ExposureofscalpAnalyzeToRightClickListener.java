/*
 * Logs the analysis screen's current zoneIndex when the right arrow is clicked; the click changes
 * no state.
 */
package com.cyrovik.hairscalp;

import android.util.Log;
import android.view.View;

class ExposureofscalpAnalyzeToRightClickListener implements View.OnClickListener {
    final ExposureofscalpAnalyze activity;

    ExposureofscalpAnalyzeToRightClickListener(ExposureofscalpAnalyze activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Log.e("iMVR", "turnto:" + this.activity.zoneIndex);
    }
}
