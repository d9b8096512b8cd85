/*
 * Handles the cancel button of the Hairdensity screen by hiding the button itself and showing the
 * capture image again in its place.
 */
package com.cyrovik.hairscalp;

import android.util.Log;
import android.view.View;

class HairdensityCancelClickListener implements View.OnClickListener
{
	final Hairdensity g_activity;

	HairdensityCancelClickListener(Hairdensity activity)
    {
	 g_activity = activity;
    }

	@Override
	public void onClick(View paramView) {
		Log.e("iMVR", "uzone_cancel_button");
		g_activity.cancelButton.setVisibility(View.GONE);
		g_activity.captureImage.setVisibility(View.VISIBLE);
	}
	
}
