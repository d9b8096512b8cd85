/*
 * Click handler for the analyse button on a Diagnosis screen. It stops recording first, then
 * starts Analyze and finishes the Diagnosis activity so that screen does not stay on the back
 * stack.
 */
package com.cyrovik.meter;

import android.content.Intent;
import android.util.Log;
import android.view.View;

class DiagnosisAnalyzeListener implements android.view.View.OnClickListener {
	final Diagnosis diagnosis;

	DiagnosisAnalyzeListener(Diagnosis diagnosis) {
		super();
		this.diagnosis = diagnosis;
	}

	@Override
	public void onClick(View v) {
		Log.e("iMVR","btn_analyse");
		diagnosis.stopRecording();
		Intent intent = new Intent();
		intent.setClass(diagnosis, Analyze.class);
		diagnosis.startActivity(intent);
		diagnosis.finish();
	}
}
