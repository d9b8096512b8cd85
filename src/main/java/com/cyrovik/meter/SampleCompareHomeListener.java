/*
 * A click handler bound to one SampleCompare instance that returns the user to the app's main
 * screen.
 */
package com.cyrovik.meter;

import android.content.Intent;
import android.util.Log;
import android.view.View;

/**
 * Opens MainActivity and finishes this screen.
 */
class SampleCompareHomeListener implements View.OnClickListener {
    final SampleCompare sampleCompare;

    SampleCompareHomeListener(SampleCompare sampleCompare) {
       this.sampleCompare = sampleCompare;
    }

    @Override
    public void onClick(View view) {
       Log.e("iMVR", "btn_to_main");
       Intent intent = new Intent();
       // startActivity comes before finish, so MainActivity is launched while SampleCompare still
       // exists; finishing then takes SampleCompare off the back stack.
       intent.setClass(this.sampleCompare, MainActivity.class);
       this.sampleCompare.startActivity(intent);
       this.sampleCompare.finish();
    }
}
