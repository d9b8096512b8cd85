/*
 * Opens the DetectResult screen and finishes Analyze, so Back does not return to it.
 */
package com.cyrovik.meter;

import android.content.Intent;
import android.util.Log;
import android.view.View;

class AnalyzeResultClickListener implements View.OnClickListener {
    final Analyze analyze;

    AnalyzeResultClickListener(Analyze analyze) {
        this.analyze = analyze;
    }

    @Override
    public void onClick(View view) {
        Log.e("iMVR", "btn_result");
        // No extras are attached, so DetectResult gets nothing from this intent.
        Intent intent = new Intent();
        intent.setClass(analyze, DetectResult.class);
        analyze.startActivity(intent);
        analyze.finish();
    }
}
