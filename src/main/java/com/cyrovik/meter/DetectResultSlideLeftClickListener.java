package com.cyrovik.meter;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.View;

class DetectResultSlideLeftClickListener implements View.OnClickListener {
    final DetectResult detectResult;

    DetectResultSlideLeftClickListener(DetectResult detectResult) {
        this.detectResult = detectResult;
    }

    @Override
    @SuppressLint("NewApi")
	public void onClick(View v) {
        Log.e("iMVR","img_slide_left");

        // Shows the progress layout. DetectResultSlideRightClickListener applies the exact opposite
        // visibility changes, so the two must stay mirrored.
        detectResult.slideRightImage.setVisibility(View.VISIBLE);
        detectResult.slideLeftImage.setVisibility(View.GONE);
        detectResult.radarLayout.setVisibility(View.GONE);
        detectResult.progressLayout.setVisibility(View.VISIBLE);
    }
}
