package com.cyrovik.hairscalp;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

/**
 * Shows the tapped sample in compareImage. The choice is persisted only when OK is pressed.
 */
class ScalpItemClickListener implements AdapterView.OnItemClickListener {
    final KeratinofscalpAnalyze activity;

    ScalpItemClickListener(KeratinofscalpAnalyze scalpdandruffLeft) {
        this.activity = scalpdandruffLeft;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int status, long id) {
        Log.e("iMVR", "MAIN_scalpstatus:" + status);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        Bitmap selectImage = BitmapFactory.decodeResource(this.activity.getResources(), this.activity.sampleImageIds[status], options);
        this.activity.compareImage.setImageBitmap(selectImage);
        this.activity.position = status;
        this.activity.selectedImageId = this.activity.sampleImageIds[status];
    }
}
