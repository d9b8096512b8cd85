/*
 * Opens the photo review zone of the exposure screen and refreshes it, enabling diagnosis and
 * delete when photos exist, or warning and going back to the start zone when there are none.
 */
package com.cyrovik.hairscalp;

import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

class ExposurePictureClickListener implements View.OnClickListener {
    final Exposureofscalp activity;

    ExposurePictureClickListener(Exposureofscalp activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Log.e("iMVR", "diagnosis_btn--picture_btn");
        this.activity.startZone.setVisibility(View.GONE);
        this.activity.pictureZone.setVisibility(View.VISIBLE);
        // setupIndicator(40) runs before photoCount is checked, so the check follows the refresh.
        // The Hairpore screen passes 60.
        this.activity.setupIndicator(40);
        if (this.activity.photoCount > 0) {
            this.activity.diagnosisButton.setEnabled(true);
            // Among these listeners, only the capture click turns toggleButton back on.
            this.activity.toggleButton.setEnabled(false);
            this.activity.deletePictureButton.setEnabled(true);
            return;
        }
        Toast toast = Toast.makeText(this.activity.getApplicationContext(), "No picture, please click the camera button to take a picture!", Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
        // The empty case undoes the zone switch made at the top but leaves the buttons as they
        // were, unlike the delete listener's empty branch.
        this.activity.startZone.setVisibility(View.VISIBLE);
        this.activity.pictureZone.setVisibility(View.GONE);
    }
}
