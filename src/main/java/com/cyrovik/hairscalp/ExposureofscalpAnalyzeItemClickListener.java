/*
 * Shows the reference image for the list item tapped on the exposure analysis screen in
 * compareImage and records which item was chosen.
 */
package com.cyrovik.hairscalp;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

class ExposureofscalpAnalyzeItemClickListener implements AdapterView.OnItemClickListener {
    final ExposureofscalpAnalyze activity;

    ExposureofscalpAnalyzeItemClickListener(ExposureofscalpAnalyze activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Log.e("iMVR", "MAIN_scalpstatus:" + position);
        BitmapFactory.Options bitmapFactoryOptions = new BitmapFactory.Options();
        // A sample size of 1 decodes the drawable at full resolution, with no downsampling.
        bitmapFactoryOptions.inSampleSize = 1;
        Bitmap bm = BitmapFactory.decodeResource(this.activity.getResources(), this.activity.thumbnailResIds[position].intValue(), bitmapFactoryOptions);
        this.activity.compareImage.setImageBitmap(bm);
        // Both the resource id and the list position are kept on the activity; position indexes
        // thumbnailResIds directly, so the list and the array need the same order and length.
        this.activity.selectedIndex = this.activity.thumbnailResIds[position];
        this.activity.position = position;
    }
}
