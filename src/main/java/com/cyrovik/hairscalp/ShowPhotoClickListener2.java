package com.cyrovik.hairscalp;

import android.util.Log;
import android.view.View;

/**
 * This custom listener is used to pause playing the video stream
 */
class ShowPhotoClickListener2 implements View.OnClickListener {
    /**
     * Pointer to an Hairthickness object.
     */
    final Hairthickness owner;

    ShowPhotoClickListener2(Hairthickness owner) {this.owner = owner;}

    /**
     * Responds to the button click even then call the
     * pause function if the video is playing.
     * @param v View param
     */
    @Override
    public void onClick(View v) {
        Log.e("iMVR", "ShowTakenPhoto1");
        // pause runs only while videoRunning is set. This listener does not change that flag
        // afterwards.
        if (owner.videoRunning) {
            owner.video.takePhoto();
        }
    }
}
