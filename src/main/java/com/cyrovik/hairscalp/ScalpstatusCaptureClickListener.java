/*
 * Switches the scalp status screen from the still background image to live video when the capture
 * image is clicked. The surface view takes bgImage's current size and its position within its
 * parent, so the video appears exactly where the picture was. The toggle is enabled, visibility is
 * swapped, video starts, and command 10 is sent.
 */
package com.cyrovik.hairscalp;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

class ScalpstatusCaptureClickListener implements View.OnClickListener{
    final Scalpstatus activity;

    ScalpstatusCaptureClickListener(Scalpstatus activity){
        this.activity = activity;
    }
    @SuppressLint("NewApi")
	@Override
    public void onClick(View v){
        Log.e("iMVR", "zone_capture_image");
        activity.zoneCaptureImage.setVisibility(View.GONE);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(activity.bgImage.getWidth(), activity.bgImage.getHeight());
            params.leftMargin = (int) (activity.bgImage.getX());
            params.topMargin = (int) (activity.bgImage.getY());
            activity.surfaceView.setLayoutParams(params);
            activity.toggleImgButton.setEnabled(true);
            activity.bgImage.setVisibility(View.GONE);
            activity.surfaceView.setVisibility(View.VISIBLE);
            activity.startVideo();
            activity.sendCommand(10);
    }
}
