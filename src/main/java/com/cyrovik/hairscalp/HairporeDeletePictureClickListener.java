/*
 * Deletes the image shown on the pore screen and rebuilds the pager with setupPager(60); with no
 * images it shows a warning, returns to the start zone and disables the diagnosis, toggle and
 * delete buttons.
 */
package com.cyrovik.hairscalp;

import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import java.io.File;

class HairporeDeletePictureClickListener implements View.OnClickListener {
    final Hairpore activity;

    HairporeDeletePictureClickListener(Hairpore activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Log.e("iMVR", "diagnosis_btn--delpicture_btn");
        if (this.activity.imageCount > 0) {
            // The path is the pagePaths entry at imageIndex, the same one the analyze click would
            // use.
            this.activity.deleteRecursive(new File(Hairpore.pagePaths.get(this.activity.imageIndex)));
            this.activity.setupPager(60);
            return;
        }
        Toast toast = Toast.makeText(this.activity.getApplicationContext(), "No picture, please click the camera button to take a picture!", Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
        this.activity.startZone.setVisibility(View.VISIBLE);
        this.activity.pictureZone.setVisibility(View.GONE);
        this.activity.diagnosisButton.setEnabled(false);
        this.activity.toggleImgButton.setEnabled(false);
        this.activity.delPictureButton.setEnabled(false);
    }
}
