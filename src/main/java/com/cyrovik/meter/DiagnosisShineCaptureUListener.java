/*
 * Click handler for the U shine-capture button that just logs the click; the stored Diagnosis is
 * not used.
 */
package com.cyrovik.meter;

import android.util.Log;
import android.view.View;

class DiagnosisShineCaptureUListener implements View.OnClickListener {
    final Diagnosis diagnosis;

    @Override
    public void onClick(View view) {
        Log.e("iMVR", "btn_shine_capture_u");
    }

    DiagnosisShineCaptureUListener(Diagnosis diagnosis) {
        this.diagnosis = diagnosis;
    }
}
