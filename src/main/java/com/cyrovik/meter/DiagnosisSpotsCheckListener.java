package com.cyrovik.meter;

import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;

/**
 * The new checked state is ignored, so this runs on both check and uncheck. Spots uses program 2
 * and camera mode 11.
 */
class DiagnosisSpotsCheckListener implements CompoundButton.OnCheckedChangeListener {
    final Diagnosis diagnosis;

    DiagnosisSpotsCheckListener(Diagnosis diagnosis) {
        this.diagnosis = diagnosis;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        Log.e("iMVR", "btn_spots check");
        // The box hides itself and its standard counterpart takes its place.
        diagnosis.spotsCheckBox.setVisibility(View.GONE);
        diagnosis.standardSpotsCheckBox.setVisibility(View.VISIBLE);
        diagnosis.updateProgramViews(2);
        diagnosis.loadFolder(2);
        diagnosis.startRecording();
        diagnosis.setCameraMode(11);
    }
}
