package com.cyrovik.meter;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.View;

class DetectResultSlideRightClickListener implements View.OnClickListener {
    final DetectResult detectResult;

    DetectResultSlideRightClickListener(DetectResult detectResult) {
        this.detectResult = detectResult;
    }

    @Override
    @SuppressLint("NewApi")
	public void onClick(View v) {
        Log.e("iMVR","img_slide_right");
        // Shows the radar layout. DetectResultSlideLeftClickListener applies the exact opposite
        // four visibility changes, so the two must stay mirrored.
        detectResult.slideRightImage.setVisibility(View.GONE);
        detectResult.slideLeftImage.setVisibility(View.VISIBLE);
        detectResult.radarLayout.setVisibility(View.VISIBLE);
        detectResult.progressLayout.setVisibility(View.GONE);
    }
}
