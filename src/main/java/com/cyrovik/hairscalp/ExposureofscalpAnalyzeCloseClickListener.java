/*
 * Closes the exposure analysis screen and returns to Exposureofscalp without confirming; unlike
 * the OK listener it sets no confirm state and saves nothing.
 */
package com.cyrovik.hairscalp;

import android.content.Intent;
import android.util.Log;
import android.view.View;

class ExposureofscalpAnalyzeCloseClickListener implements View.OnClickListener {
    final ExposureofscalpAnalyze activity;

    ExposureofscalpAnalyzeCloseClickListener(ExposureofscalpAnalyze activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Log.e("iMVR", "btn_close");
        Intent intent = new Intent();
        intent.setClass(this.activity, Exposureofscalp.class);
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}
