package com.cyrovik.meter;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;

/**
 * Shows the selected photo (pageIndex) as a still again, the way DiagnosisItemClickListener shows
 * it; DiagnosisToggleListener goes back to the live view.
 */
class DiagnosisShowPhotoListener implements android.view.View.OnClickListener {
	final Diagnosis diagnosis;

	DiagnosisShowPhotoListener(Diagnosis diagnosis) {
		this.diagnosis = diagnosis;
	}

	@Override
	public void onClick(View v) {
		Log.e("iMVR", "btn_mf");
		// Nothing to show until a folder with photos is listed.
		if (diagnosis.pageIndex >= diagnosis.totalFiles) return;
		diagnosis.screenshotView.setVisibility(View.VISIBLE);
		Bitmap bitmap = diagnosis.decodeScaledBitmap(Diagnosis.imagePaths.get(diagnosis.pageIndex), 400, 300);
		diagnosis.screenshotView.setImageBitmap(bitmap);
	}
}
