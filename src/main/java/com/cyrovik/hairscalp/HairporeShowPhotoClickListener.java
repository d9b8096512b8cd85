/*
 * Takes a photo through the activity's video on click, only while streaming is true; clicks before
 * the stream starts do nothing.
 */
package com.cyrovik.hairscalp;

import android.util.Log;
import android.view.View;

class HairporeShowPhotoClickListener implements View.OnClickListener {
    final Hairpore activity;

    HairporeShowPhotoClickListener(Hairpore activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Log.e("iMVR", "ShowTakenPhoto1");
        if (this.activity.streaming) {
            this.activity.video.takePhoto();
        }
    }
}
