/*
 * Handles the back button of the hair pore screen by returning to FuncActivity and finishing the
 * pore screen.
 */
package com.cyrovik.hairscalp;

import android.content.Intent;
import android.util.Log;
import android.view.View;

class HairporeBackClickListener implements View.OnClickListener{
    final Hairpore activity;

    HairporeBackClickListener(Hairpore activity){
        this.activity = activity;
    }

    /**
     * Stops capture before switching to FuncActivity and finishing.
     */
    @Override
    public void onClick(View v){
        Log.e("iMVR", "btn_to_back");
        activity.stopCapture();
        Intent it = new Intent();
		it.setClass(activity, FuncActivity.class);	
        activity.startActivity(it);	
        // finish keeps the pore screen off the back stack, so Back from FuncActivity does not come
        // here.
        activity.finish();	
    }
}
