/*
 * Deletes the photo on the current page and rebuilds the pager. When there are no photos, it
 * instead shows a toast and returns to the start layout with the diagnosis, toggle and delete
 * buttons disabled.
 */
package com.cyrovik.hairscalp;

import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import java.io.File;

class ScalpstatusDeletePictureClickListener implements View.OnClickListener{
    final Scalpstatus activity;

    ScalpstatusDeletePictureClickListener(Scalpstatus activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v){
        Log.e("iMVR","diagnosis_btn--delpicture_btn");
        if (activity.imageCount > 0) {
            // While imageCount is positive, pageIndex must be a valid position in photoPaths,
            // because the path is read without a bounds check.
            File file = new File(Scalpstatus.photoPaths.get(activity.pageIndex));
            activity.deleteRecursive(file);
            activity.setupPager(10);
        } else{
            Toast toast = Toast.makeText(
                    activity.getApplicationContext(),
                    "No picture, please click the camera button to take a picture!",
                    Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            activity.startLayout.setVisibility(View.VISIBLE);
            activity.pictureLayout.setVisibility(View.GONE);
            activity.diagnosisButton.setEnabled(false);
            activity.toggleImgButton.setEnabled(false);
            activity.deletePictureButton.setEnabled(false);
        }
    }
}
