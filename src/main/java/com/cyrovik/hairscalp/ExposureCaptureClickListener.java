/*
 * Switches the exposure screen from its still background image to a live preview placed in the
 * same spot, then starts the preview and calls adjustVideo.
 */
package com.cyrovik.hairscalp;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

class ExposureCaptureClickListener implements View.OnClickListener {
    final Exposureofscalp activity;

    ExposureCaptureClickListener(Exposureofscalp activity) {
        this.activity = activity;
    }

    @Override
    @SuppressLint("NewApi")
    public void onClick(View v) {
        Log.e("iMVR", "zone_capture_image");
        this.activity.captureImage.setVisibility(View.GONE);
        // The surface copies the background image's width, height and on-screen x/y as margins, so
        // it covers the image exactly; getX and getY are floats cut to int, e.g. 40.9 gives 40.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(this.activity.backgroundImage.getWidth(), this.activity.backgroundImage.getHeight());
        layoutParams.leftMargin = (int) this.activity.backgroundImage.getX();
        layoutParams.topMargin = (int) this.activity.backgroundImage.getY();
        // Size and position are read while backgroundImage is still visible, before it is set to
        // GONE below.
        this.activity.previewSurface.setLayoutParams(layoutParams);
        this.activity.toggleButton.setEnabled(true);
        this.activity.backgroundImage.setVisibility(View.GONE);
        this.activity.previewSurface.setVisibility(View.VISIBLE);
        // The preview starts only after the surface is laid out and visible, and adjustVideo(11)
        // follows the start.
        this.activity.startPreview();
        this.activity.adjustVideo(11);
    }
}
