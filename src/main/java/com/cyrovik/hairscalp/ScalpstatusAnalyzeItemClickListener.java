/*
 * Loads the tapped item's reference drawable at full size into compareImage on the scalp status
 * analysis screen and records the choice.
 */
package com.cyrovik.hairscalp;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

class ScalpstatusAnalyzeItemClickListener implements AdapterView.OnItemClickListener {
    final ScalpstatusAnalyze activity;

    ScalpstatusAnalyzeItemClickListener(ScalpstatusAnalyze activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Log.e("iMVR", "MAIN_scalpstatus:" + position);
        BitmapFactory.Options bitmapFactoryOptions = new BitmapFactory.Options();
        bitmapFactoryOptions.inSampleSize = 1;
        Bitmap bm = BitmapFactory.decodeResource(this.activity.getResources(), this.activity.imageIds[position].intValue(), bitmapFactoryOptions);
        this.activity.compareImage.setImageBitmap(bm);
        // pos holds the list position and index holds the matching id from imageIds; the position
        // is used directly as an array index, so the list and the array need the same order.
        this.activity.pos = position;
        this.activity.index = this.activity.imageIds[position];
    }
}
