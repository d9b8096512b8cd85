/*
 * Click handler that keeps the Analyze activity it was built with and starts MainActivity from it.
 * Because Analyze is finished afterwards, back does not return to the analysis.
 */
package com.cyrovik.meter;

import android.content.Intent;
import android.util.Log;
import android.view.View;

/**
 * Opens MainActivity and finishes this screen.
 */
class AnalyzeMainClickListener implements View.OnClickListener {
    final Analyze analyze;

    AnalyzeMainClickListener(Analyze analyze) {
       this.analyze = analyze;
    }

    @Override
    public void onClick(View view) {
       Log.e("iMVR", "btn_to_main");
       Intent intent = new Intent();
       intent.setClass(this.analyze, MainActivity.class);
       this.analyze.startActivity(intent);
       this.analyze.finish();
    }
}
