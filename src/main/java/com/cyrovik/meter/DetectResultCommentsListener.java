/*
 * Click handler that opens ResultComments from the result screen and then finishes the result
 * screen.
 */
package com.cyrovik.meter;

import android.content.Intent;
import android.util.Log;
import android.view.View;

class DetectResultCommentsListener implements View.OnClickListener {
    final DetectResult detectResult;

    @Override
    public void onClick(View view) {
        Log.e("iMVR", "btn_result_conmments");
        Intent intent = new Intent();
        intent.setClass(detectResult, com.cyrovik.meter.ResultComments.class);
        detectResult.startActivity(intent);
        // finish() removes the result screen, so Back from ResultComments does not lead to it.
        detectResult.finish();
    }

    DetectResultCommentsListener(DetectResult detectresult) {
        detectResult = detectresult;
    }
}
