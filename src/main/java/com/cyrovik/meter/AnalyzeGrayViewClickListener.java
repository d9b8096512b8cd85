/*
 * Runs faceCV.grayv on the image at imageIndex, writes the output to grays.jpg under rootPath, and
 * shows that output in place of the pager.
 */
package com.cyrovik.meter;

import android.util.Log;
import android.view.View;

import com.cf.ai.faceCV;

class AnalyzeGrayViewClickListener implements View.OnClickListener {
    final Analyze analyze;

    AnalyzeGrayViewClickListener(Analyze analyze) {
        this.analyze = analyze;
    }

    @Override
    public void onClick(View view) {
        Log.e("iMVR", "btn_3d--> grayv");
        // capturePath is overwritten here; the pore tab of AnalyzeStartClickListener sets it again
        // before its own run.
        analyze.capturePath = analyze.rootPath + "grays.jpg";
        analyze.updateImage.setVisibility(View.VISIBLE);
        analyze.pager.setVisibility(View.GONE);
        analyze.indicatorLayout.setVisibility(View.INVISIBLE);
        Log.e("iMVR", "file:" + Analyze.imagePaths.get(analyze.imageIndex));
        // The call runs on the click thread and its return value is only logged; the decode below
        // reads the file it wrote.
        Log.e("iMVR", "===========revval==================:" + faceCV.grayv(Analyze.imagePaths.get(analyze.imageIndex), analyze.capturePath));
        analyze.updateImage.setImageBitmap(analyze.decodeScaledBitmap(analyze.capturePath, analyze.imageWidth, analyze.imageHeight));
    }
}
