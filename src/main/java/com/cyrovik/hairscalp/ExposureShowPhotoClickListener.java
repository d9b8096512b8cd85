/*
 * Takes a photo through the activity's video object on click, but only while previewing is true;
 * clicks before the preview starts are ignored.
 */
package com.cyrovik.hairscalp;

import android.util.Log;
import android.view.View;

class ExposureShowPhotoClickListener implements View.OnClickListener {
    final Exposureofscalp activity;

    ExposureShowPhotoClickListener(Exposureofscalp activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Log.e("iMVR", "ShowTakenPhoto1");
        if (this.activity.previewing) {
            this.activity.video.takePhoto();
        }
    }
}
