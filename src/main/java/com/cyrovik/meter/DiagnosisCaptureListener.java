/*
 * Click handler for a capture button: it holds the given Diagnosis, but its click only writes a
 * log line.
 */
package com.cyrovik.meter;

import android.util.Log;
import android.view.View;

class DiagnosisCaptureListener implements android.view.View.OnClickListener {

	final Diagnosis diagnosis;

	DiagnosisCaptureListener(Diagnosis diagnosis) {
		this.diagnosis = diagnosis;
	}

	@Override
	public void onClick(View v) {
		Log.e("iMVR", "btn_capture");
	}

}
