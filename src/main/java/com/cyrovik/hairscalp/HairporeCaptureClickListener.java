/*
 * Replaces the pore screen's background image with the live surface in the same spot, then starts
 * capture and sends command 10.
 */
package com.cyrovik.hairscalp;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

class HairporeCaptureClickListener implements View.OnClickListener {
    final Hairpore activity;

    HairporeCaptureClickListener(Hairpore activity) {
        this.activity = activity;
    }

    @Override
    @SuppressLint("NewApi")
    public void onClick(View v) {
        Log.e("iMVR", "zone_capture_image");
        this.activity.zoneCaptureImage.setVisibility(View.GONE);
        // Copying bgImage's size and its x/y as margins puts surfaceView exactly where the image
        // was; the float positions are cut to int, e.g. 12.7 gives 12.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(this.activity.bgImage.getWidth(), this.activity.bgImage.getHeight());
        layoutParams.leftMargin = (int) this.activity.bgImage.getX();
        layoutParams.topMargin = (int) this.activity.bgImage.getY();
        this.activity.surfaceView.setLayoutParams(layoutParams);
        this.activity.toggleImgButton.setEnabled(true);
        this.activity.bgImage.setVisibility(View.GONE);
        this.activity.surfaceView.setVisibility(View.VISIBLE);
        // Capture starts only after the surface is visible, and sendCommand(10) follows it.
        this.activity.startCapture();
        this.activity.sendCommand(10);
    }
}
