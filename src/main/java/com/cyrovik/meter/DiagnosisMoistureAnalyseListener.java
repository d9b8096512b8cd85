/*
 * Click handler for the moisture-analyse button; it only logs the click and does not touch the
 * Diagnosis it holds.
 */
package com.cyrovik.meter;

import android.util.Log;
import android.view.View;

class DiagnosisMoistureAnalyseListener implements View.OnClickListener {
    final Diagnosis diagnosis;

    @Override
    public void onClick(View view) {
        Log.e("iMVR", "btn_moisture_analyse");
    }

    DiagnosisMoistureAnalyseListener(Diagnosis diagnosis) {
        this.diagnosis = diagnosis;
    }
}
