/*
 * Switches the Keratinofscalp screen from the still image to live preview: the surface takes the
 * background image's size and position, then recording starts in preview mode 11.
 */
package com.cyrovik.hairscalp;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

class KeratinCaptureClickListener implements View.OnClickListener
{
	final Keratinofscalp g_activity;
	KeratinCaptureClickListener(Keratinofscalp activity)
    {
	 g_activity = activity;
    }

	@SuppressLint("NewApi")
	@Override
	public void onClick(View paramView) {
		Log.e("iMVR", "zone_capture_image");
		g_activity.captureImage.setVisibility(View.GONE);
		
		// Size and margins are read from bgImage while it is still visible, before it is hidden
		// below.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(g_activity.bgImage.getWidth(), g_activity.bgImage.getHeight());
		
		params.leftMargin = (int)g_activity.bgImage.getX();
		params.topMargin = (int)g_activity.bgImage.getY();
		
		g_activity.surfaceView.setLayoutParams(params);		
		g_activity.toggleImageButton.setEnabled(true);
		g_activity.bgImage.setVisibility(View.GONE);
		g_activity.surfaceView.setVisibility(View.VISIBLE);
		g_activity.toggleImageButton.setEnabled(true);
		g_activity.bgImage.setVisibility(View.GONE);
		g_activity.surfaceView.setVisibility(View.VISIBLE);
		// startRecording runs after the surface is visible and laid out, and setPreviewMode(11)
		// follows it.
		g_activity.startRecording();
		g_activity.setPreviewMode(11);
	}
	
}
