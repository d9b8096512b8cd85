/*
 * Click handler whose only effect is a log entry; no Diagnosis state or view changes.
 */
package com.cyrovik.meter;

import android.util.Log;
import android.view.View;

class DiagnosisShineCaptureTListener implements View.OnClickListener {
    final Diagnosis diagnosis;

    DiagnosisShineCaptureTListener(Diagnosis diagnosis) {
        this.diagnosis = diagnosis;
    }

    @Override
    public void onClick(View view) {
        Log.e("iMVR", "btn_shine_capture_t");
    }
}
