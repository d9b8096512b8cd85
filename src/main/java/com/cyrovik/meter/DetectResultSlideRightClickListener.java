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
        detectResult.img_slide_right.setVisibility(View.GONE);
        detectResult.img_slide_left.setVisibility(View.VISIBLE);
        detectResult.resultradar.setVisibility(View.VISIBLE);
        detectResult.resultprogress.setVisibility(View.GONE);
    }
}
