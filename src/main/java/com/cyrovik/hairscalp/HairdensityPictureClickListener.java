/*
 * Shows the picture layout of the density screen and rebuilds its pages. It then sets the picture
 * buttons from imageCount, or falls back to the start layout.
 */
package com.cyrovik.hairscalp;

import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

/**
 * Switches to the picture pages. If no image exists, it shows a toast and goes back to the start
 * layout.
 */
class HairdensityPictureClickListener implements View.OnClickListener {
    final Hairdensity activity;

    HairdensityPictureClickListener(Hairdensity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Log.e("iMVR", "diagnosis_btn--picture_btn");
        this.activity.startLayout.setVisibility(View.GONE);
        this.activity.pictureLayout.setVisibility(View.VISIBLE);
        // imageCount is read only after refreshPages(20) has run, which is the same call the
        // delete listener makes.
        this.activity.refreshPages(20);
        // With images, diagnosis and delete are enabled, while the toggle button is disabled.
        if (this.activity.imageCount > 0) {
            this.activity.diagnosisButton.setEnabled(true);
            this.activity.toggleImgButton.setEnabled(false);
            this.activity.deletePictureButton.setEnabled(true);
            return;
        }
        // With no images, the layouts are swapped back but the button states are left unchanged.
        // The delete listener, by contrast, disables all three buttons.
        Toast toast = Toast.makeText(this.activity.getApplicationContext(), "No picture, please click the camera button to take a picture!", Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
        this.activity.startLayout.setVisibility(View.VISIBLE);
        this.activity.pictureLayout.setVisibility(View.GONE);
    }
}
