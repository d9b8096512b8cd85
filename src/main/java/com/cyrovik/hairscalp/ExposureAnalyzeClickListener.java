/*
 * Hands the photo currently shown on the exposure screen to the activity's analysis when the
 * analyze button is clicked.
 */
package com.cyrovik.hairscalp;

import android.util.Log;
import android.view.View;

class ExposureAnalyzeClickListener implements View.OnClickListener {
    final Exposureofscalp activity;

    ExposureAnalyzeClickListener(Exposureofscalp activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Log.e("iMVR", "diagnosis_btn--analyze");
        // The count check skips the list lookup entirely when there are no photos.
        if (this.activity.photoCount > 0) {
            this.activity.handleAutoAnalyze(Exposureofscalp.photoPaths.get(this.activity.currentIndex));
        }
    }
}
