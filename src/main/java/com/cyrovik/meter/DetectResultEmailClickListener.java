/*
 * Click listener that opens the ResultEmail screen from a DetectResult activity, then finishes
 * that activity so Back from ResultEmail does not return to it.
 */
package com.cyrovik.meter;

import android.content.Intent;
import android.util.Log;
import android.view.View;

class DetectResultEmailClickListener implements View.OnClickListener {
    final DetectResult detectResult;

    DetectResultEmailClickListener(DetectResult detectResult) {
        this.detectResult = detectResult;
    }

    @Override
    public void onClick(View v) {
        Log.e("iMVR","ResultEmail");
        Intent intent = new Intent();
        intent.setClass(detectResult, ResultEmail.class);
        detectResult.startActivity(intent);
        detectResult.finish();
    }
}
