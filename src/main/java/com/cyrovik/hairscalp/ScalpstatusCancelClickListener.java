/*
 * Cancels a pending capture on the scalp status screen by hiding the cancel button and showing the
 * capture image again.
 */
package com.cyrovik.hairscalp;

import android.util.Log;
import android.view.View;

class ScalpstatusCancelClickListener implements View.OnClickListener{
    final Scalpstatus activity;

    ScalpstatusCancelClickListener(Scalpstatus activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v){
        Log.e("iMVR", "uzone_cancel_button");
        activity.cancelButton.setVisibility(View.GONE);
        activity.zoneCaptureImage.setVisibility(View.VISIBLE);
    }
}
