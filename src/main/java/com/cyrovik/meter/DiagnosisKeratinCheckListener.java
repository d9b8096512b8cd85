package com.cyrovik.meter;

import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;

/**
 * The new checked state is ignored, so this runs on both check and uncheck. Keratin uses program
 * 5 and camera mode 11.
 */
class DiagnosisKeratinCheckListener implements CompoundButton.OnCheckedChangeListener {
    final Diagnosis diagnosis;

    DiagnosisKeratinCheckListener(Diagnosis diagnosis) {
        this.diagnosis = diagnosis;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        Log.e("iMVR", "btn_keratin check");
        // The box hides itself and the simple variant takes its place.
        diagnosis.keratinCheckBox.setVisibility(View.GONE);
        diagnosis.keratinSimpleCheckBox.setVisibility(View.VISIBLE);
        diagnosis.updateProgramViews(5);
        diagnosis.loadFolder(5);
        diagnosis.startRecording();
        diagnosis.setCameraMode(11);
    }
}
