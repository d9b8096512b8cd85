package com.cyrovik.meter;

import android.content.Intent;
import android.util.Log;
import android.view.View;

/**
 * Click handler that stops the video, then goes to MainActivity and finishes this screen.
 */
class MoistureMainClickListener implements View.OnClickListener {
    final Moisture moisture;

    MoistureMainClickListener(Moisture moisture) {
       this.moisture = moisture;
    }

    @Override
    public void onClick(View view) {
       // The video is stopped before leaving, while the screen is still active.
       this.moisture.stopVideo();
       Log.e("iMVR", "btn_to_main");
       Intent intent = new Intent();
       intent.setClass(this.moisture, MainActivity.class);
       this.moisture.startActivity(intent);
       this.moisture.finish();
    }
}
