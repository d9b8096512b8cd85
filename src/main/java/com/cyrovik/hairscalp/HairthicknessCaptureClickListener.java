/*
 * Swaps the thickness screen's background image for the live surface in the same place, then
 * starts the video and sends a command.
 */
package com.cyrovik.hairscalp;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

class HairthicknessCaptureClickListener implements View.OnClickListener {
    final Hairthickness activity;

    HairthicknessCaptureClickListener(Hairthickness activity) {
        this.activity = activity;
    }

    @Override
    @SuppressLint("NewApi")
    public void onClick(View v) {
        Log.e("iMVR", "zone_capture_image");
        this.activity.zoneCaptureImage.setVisibility(View.GONE);
        // Width, height and x/y of backgroundImage are copied so surfaceView covers it exactly;
        // x/y are floats cut to int margins, e.g. 40.9 gives 40. They are read while the image is
        // still visible, before it is set to GONE.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(this.activity.backgroundImage.getWidth(), this.activity.backgroundImage.getHeight());
        layoutParams.leftMargin = (int) this.activity.backgroundImage.getX();
        layoutParams.topMargin = (int) this.activity.backgroundImage.getY();
        this.activity.surfaceView.setLayoutParams(layoutParams);
        // toggleImageButton is switched on only as capture begins.
        this.activity.toggleImageButton.setEnabled(true);
        this.activity.backgroundImage.setVisibility(View.GONE);
        this.activity.surfaceView.setVisibility(View.VISIBLE);
        this.activity.startVideo();
        // This screen passes 11 to sendCommand, and only after startVideo has run.
        this.activity.sendCommand(11);
    }
}
