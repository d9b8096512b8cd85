/*
 * Stops the thickness screen's video, then starts the FuncActivity menu and finishes this screen.
 */
package com.cyrovik.hairscalp;

import android.content.Intent;
import android.util.Log;
import android.view.View;

class HairthicknessBackClickListener implements View.OnClickListener {
    final Hairthickness activity;

    HairthicknessBackClickListener(Hairthickness activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Log.e("iMVR", "btn_to_back");
        this.activity.stopVideo();
        Intent intent = new Intent();
        intent.setClass(this.activity, FuncActivity.class);
        this.activity.startActivity(intent);
        // finish() takes this screen off the back stack, so pressing back on the menu does not
        // return here.
        this.activity.finish();
    }
}
