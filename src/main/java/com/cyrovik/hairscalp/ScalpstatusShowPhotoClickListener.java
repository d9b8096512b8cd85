/*
 * Asks the video object to take a photo when the scalp status screen is capturing; clicks at any
 * other time only write a log line.
 */
package com.cyrovik.hairscalp;

import android.util.Log;
import android.view.View;

class ScalpstatusShowPhotoClickListener implements View.OnClickListener{
    final Scalpstatus activity;

    ScalpstatusShowPhotoClickListener(Scalpstatus activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v){
        Log.e("iMVR","ShowTakenPhoto1");
        // Only acts while capturing.
        if (activity.capturing)
        	activity.video.takePhoto();
    }
}
