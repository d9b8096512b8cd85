/*
 * Handles a tap on a sample list item by decoding the matching drawable and recording its position
 * and resource id on KeratinofscalpAnalyze.
 */
package com.cyrovik.hairscalp;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

/**
 * Shows the tapped sample in compareImage. The choice is persisted only when OK is pressed.
 */
class KeratinofscalpAnalyzeItemClickListener implements AdapterView.OnItemClickListener {
    final KeratinofscalpAnalyze activity;

    KeratinofscalpAnalyzeItemClickListener(KeratinofscalpAnalyze activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Log.e("iMVR", "MAIN_scalpstatus:" + position);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // An inSampleSize of 1 means the decode does no subsampling.
        options.inSampleSize = 1;
        // position indexes sampleImageIds directly, so the list must have no more items than that
        // array.
        Bitmap selectImage = BitmapFactory.decodeResource(this.activity.getResources(), this.activity.sampleImageIds[position], options);
        this.activity.compareImage.setImageBitmap(selectImage);
        this.activity.position = position;
        this.activity.selectedImageId = this.activity.sampleImageIds[position];
    }
}
