/*
 * Delete-picture handler for the Hairdensity screen. When images exist, it removes the file for
 * the page on screen and rebuilds the pages. Otherwise it shows a toast and switches back to the
 * start layout.
 */
package com.cyrovik.hairscalp;

import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import java.io.File;

class HairdensityDeletePictureClickListener implements View.OnClickListener {
    final Hairdensity activity;

    HairdensityDeletePictureClickListener(Hairdensity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Log.e("iMVR", "diagnosis_btn--delpicture_btn");
        if (this.activity.imageCount > 0) {
            // imagePaths is indexed by pageIndex, so the path removed is the one for the page
            // currently shown.
            this.activity.deleteRecursive(new File(Hairdensity.imagePaths.get(this.activity.pageIndex)));
            this.activity.refreshPages(20);
            return;
        }
        Toast toast = Toast.makeText(this.activity.getApplicationContext(), "No picture, please click the camera button to take a picture!", Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
        // With no images, the picture view is hidden and the buttons that act on a picture are
        // disabled.
        this.activity.startLayout.setVisibility(View.VISIBLE);
        this.activity.pictureLayout.setVisibility(View.GONE);
        this.activity.diagnosisButton.setEnabled(false);
        this.activity.toggleImgButton.setEnabled(false);
        this.activity.deletePictureButton.setEnabled(false);
    }
}
