/*
 * Handles the back button of the Hairdensity screen: it stops that activity's stream first, then
 * opens FuncActivity and finishes the Hairdensity activity.
 */
package com.cyrovik.hairscalp;

import android.content.Intent;
import android.util.Log;
import android.view.View;

class HairdensityBackClickListener implements View.OnClickListener
{
	final Hairdensity g_activity;

	HairdensityBackClickListener(Hairdensity activity)
    {
	 g_activity = activity;
    }

	@Override
	public void onClick(View paramView) {
		Log.e("iMVR", "btn_to_back");
		g_activity.stopStreaming();				
					
		Intent intent = new Intent();
		intent.setClass(g_activity, FuncActivity.class);
		g_activity.startActivity(intent);			
		g_activity.finish();
	}
	
}
