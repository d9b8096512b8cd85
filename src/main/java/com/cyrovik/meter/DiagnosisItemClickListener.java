/*
 * Handles a tap on an image in the Diagnosis list. The position becomes the selected and current
 * page, the delete and analyse buttons are enabled, and the image is shown as a preview.
 */
package com.cyrovik.meter;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

class DiagnosisItemClickListener implements AdapterView.OnItemClickListener {
    final Diagnosis diagnosis;

    DiagnosisItemClickListener(Diagnosis diagnosis) {
        this.diagnosis = diagnosis;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        // selectedPosition is static and set first because the page index and the image lookup
        // below read it.
        Diagnosis.selectedPosition = i;
        Log.e("iMVR", "arg2:" + i + "arg3:" + j);
        diagnosis.pageIndex = Diagnosis.selectedPosition;
        diagnosis.deleteButton.setEnabled(true);
        diagnosis.analyseButton.setEnabled(true);
        diagnosis.screenshotView.setVisibility(View.VISIBLE);
        // The preview is decoded with a fixed 400 by 300 target rather than the screen size.
        Bitmap bitmap = diagnosis.decodeScaledBitmap(Diagnosis.imagePaths.get(Diagnosis.selectedPosition), 400, 300);
        diagnosis.screenshotView.setImageBitmap(bitmap);
    }
}
