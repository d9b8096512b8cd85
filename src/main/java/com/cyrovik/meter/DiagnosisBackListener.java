/*
 * Click handler for the back button on a Diagnosis screen. Recording is stopped before
 * SelectProgram starts, and the Diagnosis activity is finished so back navigation does not return
 * to it.
 */
package com.cyrovik.meter;

import android.content.Intent;
import android.util.Log;
import android.view.View;

class DiagnosisBackListener implements android.view.View.OnClickListener {
	final Diagnosis diagnosis;

	DiagnosisBackListener(Diagnosis diagnosis) {
		super();
		this.diagnosis = diagnosis;
	}

	@Override
	public void onClick(View v) {
		Log.e("iMVR", "btn_to_back");
		diagnosis.stopRecording();
		Intent intent = new Intent();
		intent.setClass(diagnosis, SelectProgram.class);
		diagnosis.startActivity(intent);
		diagnosis.finish();
	}
}
