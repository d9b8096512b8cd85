package com.cyrovik.meter;

import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;

/**
 * The new checked state is ignored, so this runs on both check and uncheck. Wrinkles uses
 * program 3 and camera mode 10.
 */
class DiagnosisWrinklesCheckListener implements CompoundButton.OnCheckedChangeListener {
    final Diagnosis diagnosis;

    DiagnosisWrinklesCheckListener(Diagnosis diagnosis) {
        this.diagnosis = diagnosis;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        Log.e("iMVR", "btn_wrinkles check");
        // The box hides itself and its standard counterpart takes its place.
        diagnosis.wrinklesCheckBox.setVisibility(View.GONE);
        diagnosis.standardWrinklesCheckBox.setVisibility(View.VISIBLE);
        diagnosis.updateProgramViews(3);
        diagnosis.loadFolder(3);
        diagnosis.startRecording();
        diagnosis.setCameraMode(10);
    }
}
