package com.cyrovik.hairscalp;

import android.content.Intent;
import android.util.Log;
import android.view.View;

/**
 * Returns to the Hairdensity screen without saving anything. The OK listener, by contrast, saves
 * before leaving.
 */
class HairdensityAnalyzeCloseClickListener implements View.OnClickListener{
    final HairdensityAnalyze activity;

    HairdensityAnalyzeCloseClickListener(HairdensityAnalyze activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v){
        Log.e("iMVR", "btn_close");
        Intent it = new Intent();
		it.setClass(activity, Hairdensity.class);	
        activity.startActivity(it);	
        activity.finish();	
    }
}
