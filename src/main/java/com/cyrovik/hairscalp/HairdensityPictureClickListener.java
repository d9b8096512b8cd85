package com.cyrovik.hairscalp;

import android.util.Log;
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
        // 8 is View.GONE and 0 is View.VISIBLE.
        this.activity.startLayout.setVisibility(8);
        this.activity.pictureLayout.setVisibility(0);
        this.activity.refreshPages(20);
        if (this.activity.imageCount > 0) {
            this.activity.diagnosisButton.setEnabled(true);
            this.activity.toggleImgButton.setEnabled(false);
            this.activity.deletePictureButton.setEnabled(true);
            return;
        }
        Toast toast = Toast.makeText(this.activity.getApplicationContext(), "No picture, please click the camera button to take a picture!", 1);
        // 17 is Gravity.CENTER; duration 1 is Toast.LENGTH_LONG.
        toast.setGravity(17, 0, 0);
        toast.show();
        this.activity.startLayout.setVisibility(0);
        this.activity.pictureLayout.setVisibility(8);
    }
}
