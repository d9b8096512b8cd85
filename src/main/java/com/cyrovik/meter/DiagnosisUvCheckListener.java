package com.cyrovik.meter;

import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;

/**
 * The new checked state is ignored, so this runs on both check and uncheck. UV uses program 4
 * and camera mode 12.
 */
class DiagnosisUvCheckListener implements CompoundButton.OnCheckedChangeListener {
    final Diagnosis diagnosis;

    DiagnosisUvCheckListener(Diagnosis diagnosis) {
        this.diagnosis = diagnosis;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        Log.e("iMVR", "btn_uv check");
        // The box hides itself and its standard counterpart takes its place.
        diagnosis.uvCheckBox.setVisibility(View.GONE);
        diagnosis.standardUvCheckBox.setVisibility(View.VISIBLE);
        diagnosis.updateProgramViews(4);
        diagnosis.loadFolder(4);
        diagnosis.startRecording();
        diagnosis.setCameraMode(12);
    }
}
