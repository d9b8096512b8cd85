package com.cyrovik.hairscalp;

import android.content.Intent;
import android.util.Log;
import android.view.View;

/**
 * Returns to the Hairdensity screen without saving anything. OkClickListener2, by contrast, saves
 * before leaving.
 */
class CloseClickListener implements View.OnClickListener{
    final HairdensityAnalyze activity;

    CloseClickListener(HairdensityAnalyze activity){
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
