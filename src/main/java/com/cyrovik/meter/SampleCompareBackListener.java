package com.cyrovik.meter;

import android.content.Intent;
import android.util.Log;
import android.view.View;

/**
 * Back from the comparison: opens Analyze and finishes, as SampleCompare's back key does.
 */
class SampleCompareBackListener implements View.OnClickListener {
    final SampleCompare sampleCompare;

    SampleCompareBackListener(SampleCompare sampleCompare) {
       this.sampleCompare = sampleCompare;
    }

    @Override
    public void onClick(View view) {
       Log.e("iMVR", "btn_to_back");
       Intent intent = new Intent();
       intent.setClass(this.sampleCompare, Analyze.class);
       this.sampleCompare.startActivity(intent);
       this.sampleCompare.finish();
    }
}
