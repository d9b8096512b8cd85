/*
 * Leaves the exposure screen for the FuncActivity menu on a back click, stopping the preview
 * first.
 */
package com.cyrovik.hairscalp;

import android.content.Intent;
import android.util.Log;
import android.view.View;

class ExposureBackClickListener implements View.OnClickListener {
    final Exposureofscalp activity;

    ExposureBackClickListener(Exposureofscalp activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Log.e("iMVR", "btn_to_back");
        this.activity.stopPreview();
        Intent intent = new Intent();
        intent.setClass(this.activity, FuncActivity.class);
        this.activity.startActivity(intent);
        // finish() takes this screen off the back stack, so pressing back on the menu does not
        // return here.
        this.activity.finish();
    }
}
