package com.cyrovik.meter;

import android.content.Intent;
import android.util.Log;
import android.view.View;

/**
 * Stops recording, then goes to MainActivity and finishes this screen.
 */
class DiagnosisMainListener implements View.OnClickListener {
    final Diagnosis diagnosis;

    DiagnosisMainListener(Diagnosis diagnosis) {
       this.diagnosis = diagnosis;
    }

    @Override
    public void onClick(View view) {
       // Recording is stopped before leaving, as the back key does.
       this.diagnosis.stopRecording();
       Log.e("iMVR", "btn_to_main");
       Intent intent = new Intent();
       intent.setClass(this.diagnosis, MainActivity.class);
       this.diagnosis.startActivity(intent);
       this.diagnosis.finish();
    }
}
