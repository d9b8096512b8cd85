/*
 * On click, stops the moisture screen's video, opens SelectProgram and finishes Moisture.
 */
package com.cyrovik.meter;

import android.content.Intent;
import android.util.Log;
import android.view.View;

class MoistureBackClickListener implements View.OnClickListener {
    final Moisture moisture;

    MoistureBackClickListener(Moisture moisture) {
       this.moisture = moisture;
    }

    @Override
    public void onClick(View view) {
       // The video is stopped before the next screen is started.
       this.moisture.stopVideo();
       Log.e("iMVR", "btn_to_back");
       Intent intent = new Intent();
       intent.setClass(this.moisture, SelectProgram.class);
       this.moisture.startActivity(intent);
       this.moisture.finish();
    }
}
