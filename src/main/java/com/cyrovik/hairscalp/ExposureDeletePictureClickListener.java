/*
 * Deletes the photo the user is viewing on the exposure screen and rebuilds the indicator; with no
 * photos it shows a warning and falls back to the start zone with the photo buttons disabled.
 */
package com.cyrovik.hairscalp;

import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import java.io.File;

class ExposureDeletePictureClickListener implements View.OnClickListener {
    final Exposureofscalp activity;

    ExposureDeletePictureClickListener(Exposureofscalp activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Log.e("iMVR", "diagnosis_btn--delpicture_btn");
        if (this.activity.photoCount > 0) {
            // The deleted path is the photoPaths entry at currentIndex, the same one the analyze
            // click would use; setupIndicator(40) runs right after, as in the picture click.
            this.activity.deleteRecursive(new File(Exposureofscalp.photoPaths.get(this.activity.currentIndex)));
            this.activity.setupIndicator(40);
            return;
        }
        Toast toast = Toast.makeText(this.activity.getApplicationContext(), "No picture, please click the camera button to take a picture!", Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
        // The empty branch resets the zones and turns off the diagnosis, toggle and delete
        // buttons.
        this.activity.startZone.setVisibility(View.VISIBLE);
        this.activity.pictureZone.setVisibility(View.GONE);
        this.activity.diagnosisButton.setEnabled(false);
        this.activity.toggleButton.setEnabled(false);
        this.activity.deletePictureButton.setEnabled(false);
    }
}
