/*
 * Opens the pore screen's picture zone and rebuilds the pager; when images exist it enables
 * diagnosis and delete and disables the toggle, otherwise it warns and falls back to the start
 * zone.
 */
package com.cyrovik.hairscalp;

import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

class HairporePictureClickListener implements View.OnClickListener {
    final Hairpore activity;

    HairporePictureClickListener(Hairpore activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Log.e("iMVR", "diagnosis_btn--picture_btn");
        this.activity.startZone.setVisibility(View.GONE);
        this.activity.pictureZone.setVisibility(View.VISIBLE);
        // setupPager(60) runs before imageCount is checked, so the check follows the refresh.
        this.activity.setupPager(60);
        if (this.activity.imageCount > 0) {
            this.activity.diagnosisButton.setEnabled(true);
            // Among these listeners, the capture click is the one that enables toggleImgButton
            // again.
            this.activity.toggleImgButton.setEnabled(false);
            this.activity.delPictureButton.setEnabled(true);
            return;
        }
        Toast toast = Toast.makeText(this.activity.getApplicationContext(), "No picture, please click the camera button to take a picture!", Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
        // The empty case reverses the zone switch made at the top but leaves the buttons
        // untouched, unlike the delete listener's empty branch.
        this.activity.startZone.setVisibility(View.VISIBLE);
        this.activity.pictureZone.setVisibility(View.GONE);
    }
}
