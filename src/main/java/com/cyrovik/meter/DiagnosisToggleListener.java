/*
 * Switches Diagnosis from the still preview back to the live surface view, undoing the preview
 * that DiagnosisItemClickListener shows.
 */
package com.cyrovik.meter;

import android.view.View;

class DiagnosisToggleListener implements View.OnClickListener {
    final Diagnosis diagnosis;

    DiagnosisToggleListener(Diagnosis diagnosis) {
        this.diagnosis = diagnosis;
    }

    @Override
    public void onClick(View view) {
        diagnosis.screenshotView.setVisibility(View.GONE);
        diagnosis.surfaceView.setVisibility(View.VISIBLE);
    }
}
