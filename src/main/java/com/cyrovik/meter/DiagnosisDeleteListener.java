/*
 * Deletes the image shown on the current Diagnosis page. It then rebuilds the shared imagePaths
 * list, totalFiles and a new adapter, so the catalog matches the files on disk.
 */
package com.cyrovik.meter;

import android.util.Log;
import android.view.View;

import java.io.File;

class DiagnosisDeleteListener implements android.view.View.OnClickListener {
	final Diagnosis diagnosis;

	DiagnosisDeleteListener(Diagnosis diagnosis) {
		super();
		this.diagnosis = diagnosis;
	}

	@Override
	public void onClick(View v) {
		Log.e("iMVR", "btn_delete");
		String g_displayName = Diagnosis.imagePaths.get(diagnosis.pageIndex);
		File f = new File(g_displayName);
		diagnosis.deleteRecursive(f);
		
		// Listing the folder again, instead of removing one entry, keeps the list in step with
		// whatever deleteRecursive actually removed.
		Diagnosis.imagePaths = diagnosis.listImages();
		
		diagnosis.totalFiles = Diagnosis.imagePaths.size();
		Log.e("iMVR", "totalfile3:" + diagnosis.totalFiles);
		diagnosis.adapter = diagnosis.new ImageAdapter(diagnosis.getApplicationContext()) ;
		diagnosis.catalogList.setAdapter(diagnosis.adapter);
	}
}
