/*
 * Confirms the density result. It sets confirm to 1 and stores five times densityCount as index,
 * so a count of 4 saves 20. It then saves preferences, opens Hairdensity and finishes this screen.
 */
package com.cyrovik.hairscalp;

import android.content.Intent;
import android.util.Log;
import android.view.View;

class HairdensityAnalyzeOkClickListener implements View.OnClickListener{
    final HairdensityAnalyze activity;

    HairdensityAnalyzeOkClickListener(HairdensityAnalyze activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v){
        Log.e("iMVR", "btn_ok");
        activity.confirm = 1;
        activity.index = activity.densityCount*5;
        activity.savePreferences();
        Intent it = new Intent();
		it.setClass(activity, Hairdensity.class);	
        activity.startActivity(it);	
        activity.finish();	
    }
}
