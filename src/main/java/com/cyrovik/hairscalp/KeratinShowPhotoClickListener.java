/*
 * Handles the photo button of the Keratinofscalp screen by asking its video to take a photo, but
 * only while recording.
 */
package com.cyrovik.hairscalp;

import android.util.Log;
import android.view.View;

class KeratinShowPhotoClickListener implements View.OnClickListener
{
	final Keratinofscalp g_activity;

	KeratinShowPhotoClickListener(Keratinofscalp activity)
    {
	 g_activity = activity;
    }

	@Override
	public void onClick(View paramView) {
		Log.e("iMVR", "ShowTakenPhoto1");		
		if(g_activity.recording)
		{
			g_activity.video.takePhoto();
		}
	}
	
}
