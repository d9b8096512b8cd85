/*
 * Hides the cancel button on the exposure screen and shows captureImage again, the image the
 * capture click hides, so capture can be tapped once more.
 */
package com.cyrovik.hairscalp;

import android.util.Log;
import android.view.View;

class ExposureCancelClickListener implements View.OnClickListener {
    final Exposureofscalp activity;

    ExposureCancelClickListener(Exposureofscalp activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Log.e("iMVR", "uzone_cancel_button");
        this.activity.cancelButton.setVisibility(View.GONE);
        this.activity.captureImage.setVisibility(View.VISIBLE);
    }
}
