/*
 * Leaves Analyze for the SampleCompare screen, carrying the current tab over as the compare id.
 */
package com.cyrovik.meter;

import android.content.Intent;
import android.util.Log;
import android.view.View;

class AnalyzeCompareNavListener implements View.OnClickListener {
    final Analyze analyze;

    AnalyzeCompareNavListener(Analyze analyze) {
        this.analyze = analyze;
    }

    @Override
    public void onClick(View view) {
        Log.e("iMVR", "btn_campare");
        // The tab index is copied and persisted before the new screen starts, and finish() then
        // closes Analyze so Back does not return to it.
        analyze.compareId = analyze.tabIndex;
        analyze.saveCompareId();
        Intent intent = new Intent();
        intent.setClass(analyze, SampleCompare.class);
        analyze.startActivity(intent);
        analyze.finish();
    }
}
