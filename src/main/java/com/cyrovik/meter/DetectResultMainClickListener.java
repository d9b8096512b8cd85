/*
 * Click handler that keeps the DetectResult activity it was built with and starts MainActivity
 * from it. Because that activity is finished, back from the main screen does not return to the
 * results.
 */
package com.cyrovik.meter;

import android.content.Intent;
import android.util.Log;
import android.view.View;

/**
 * Opens MainActivity and finishes this screen.
 */
class DetectResultMainClickListener implements View.OnClickListener {
    final DetectResult detectResult;

    DetectResultMainClickListener(DetectResult detectResult) {
       this.detectResult = detectResult;
    }

    @Override
    public void onClick(View view) {
       Log.e("iMVR", "btn_to_main");
       Intent intent = new Intent();
       intent.setClass(this.detectResult, MainActivity.class);
       this.detectResult.startActivity(intent);
       this.detectResult.finish();
    }
}
