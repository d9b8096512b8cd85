/*
 * Displays the full-resolution reference drawable for the tapped list item on the pore analysis
 * screen and remembers the choice.
 */
package com.cyrovik.hairscalp;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

class HairporeAnalyzeItemClickListener implements AdapterView.OnItemClickListener {
    final HairporeAnalyze activity;

    HairporeAnalyzeItemClickListener(HairporeAnalyze activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Log.e("iMVR", "MAIN_scalpstatus:" + position);
        BitmapFactory.Options bitmapFactoryOptions = new BitmapFactory.Options();
        bitmapFactoryOptions.inSampleSize = 1;
        Bitmap bm = BitmapFactory.decodeResource(this.activity.getResources(), this.activity.resourceIds[position].intValue(), bitmapFactoryOptions);
        this.activity.compareImage.setImageBitmap(bm);
        // pos keeps the list position and index the resource id; position indexes resourceIds
        // directly, so the list must not hold more items than the array.
        this.activity.pos = position;
        this.activity.index = this.activity.resourceIds[position];
    }
}
