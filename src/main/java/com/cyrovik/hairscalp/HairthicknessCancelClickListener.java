/*
 * Hides the cancel button on the thickness screen and brings back zoneCaptureImage, the image the
 * capture click hides, so capture can be tapped again.
 */
package com.cyrovik.hairscalp;

import android.util.Log;
import android.view.View;

class HairthicknessCancelClickListener implements View.OnClickListener {
    final Hairthickness activity;

    HairthicknessCancelClickListener(Hairthickness activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Log.e("iMVR", "uzone_cancel_button");
        this.activity.cancelButton.setVisibility(View.GONE);
        this.activity.zoneCaptureImage.setVisibility(View.VISIBLE);
    }
}
