package com.cyrovik.meter;

import android.content.Intent;
import android.util.Log;
import android.view.View;

/**
 * Back from the analysis: opens Diagnosis and finishes, as Analyze's back key does.
 */
class AnalyzeBackClickListener implements View.OnClickListener {
    final Analyze analyze;

    AnalyzeBackClickListener(Analyze analyze) {
       this.analyze = analyze;
    }

    @Override
    public void onClick(View view) {
       Log.e("iMVR", "btn_to_back");
       Intent intent = new Intent();
       intent.setClass(this.analyze, Diagnosis.class);
       this.analyze.startActivity(intent);
       this.analyze.finish();
    }
}
