package com.cyrovik.meter;

import android.content.Intent;
import android.util.Log;
import android.view.View;

/**
 * Back from the results: opens Analyze and finishes, as DetectResult's back key does.
 */
class DetectResultBackClickListener implements View.OnClickListener {
    final DetectResult detectResult;

    DetectResultBackClickListener(DetectResult detectResult) {
       this.detectResult = detectResult;
    }

    @Override
    public void onClick(View view) {
       Log.e("iMVR", "btn_to_back");
       Intent intent = new Intent();
       intent.setClass(this.detectResult, Analyze.class);
       this.detectResult.startActivity(intent);
       this.detectResult.finish();
    }
}
