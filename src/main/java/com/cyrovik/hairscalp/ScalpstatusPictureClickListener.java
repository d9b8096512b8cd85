/*
 * Moves the Scalpstatus activity from its start layout to its picture layout and sets up the
 * pager. When imageCount is positive, it enables the picture buttons. With no images, it shows a
 * centered toast and switches the two layouts back.
 */
package com.cyrovik.hairscalp;

import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

class ScalpstatusPictureClickListener implements View.OnClickListener{
    final Scalpstatus activity;

    ScalpstatusPictureClickListener(Scalpstatus activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v){
        Log.e("iMVR","diagnosis_btn--picture_btn");
        activity.startLayout.setVisibility(View.GONE);
        activity.pictureLayout.setVisibility(View.VISIBLE);
        activity.setupPager(10);

        // The layouts are swapped before this check. So with zero images the start layout comes
        // back, and the diagnosis, toggle and delete buttons keep whatever state they had.
        if (activity.imageCount > 0) {
            activity.diagnosisButton.setEnabled(true);
            activity.toggleImgButton.setEnabled(false);
            activity.deletePictureButton.setEnabled(true);
        } else{
            Toast toast = Toast.makeText(
                    activity.getApplicationContext(),
                    "No picture, please click the camera button to take a picture!",
                    Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            activity.startLayout.setVisibility(View.VISIBLE);
            activity.pictureLayout.setVisibility(View.GONE);
        }
    }
}
