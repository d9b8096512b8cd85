package com.cyrovik.hairscalp;

import android.util.Log;
import android.view.View;

/**
 * This custom listener is used to take a photo from the video stream
 */
class HairthicknessShowPhotoClickListener implements View.OnClickListener {
    /**
     * Pointer to an Hairthickness object.
     */
    final Hairthickness owner;

    HairthicknessShowPhotoClickListener(Hairthickness owner) {this.owner = owner;}

    /**
     * Responds to the button click even then call the
     * takePhoto function if the video is playing.
     * @param v View param
     */
    @Override
    public void onClick(View v) {
        Log.e("iMVR", "ShowTakenPhoto1");
        // takePhoto runs only while videoRunning is set. This listener does not change that flag
        // afterwards.
        if (owner.videoRunning) {
            owner.video.takePhoto();
        }
    }
}
