package com.cyrovik.meter;

import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;

/**
 * The new checked state is ignored, so this runs on both check and uncheck. Pores uses program 1
 * and camera mode 10.
 */
class DiagnosisPoresCheckListener implements CompoundButton.OnCheckedChangeListener {
    final Diagnosis diagnosis;

    DiagnosisPoresCheckListener(Diagnosis diagnosis) {
        this.diagnosis = diagnosis;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        Log.e("iMVR", "btn_pores check");
        // The box hides itself and its standard counterpart takes its place.
        diagnosis.poresCheckBox.setVisibility(View.GONE);
        diagnosis.standardPoresCheckBox.setVisibility(View.VISIBLE);
        diagnosis.updateProgramViews(1);
        diagnosis.loadFolder(1);
        diagnosis.startRecording();
        diagnosis.setCameraMode(10);
    }
}
