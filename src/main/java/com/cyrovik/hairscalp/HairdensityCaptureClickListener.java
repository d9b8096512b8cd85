/*
 * Switches a Hairdensity screen from the still background image to the live view: it hides the
 * capture button, lays the surface view over the background image, enables the toggle button,
 * hides the background image, starts streaming and then sends command 10.
 */
package com.cyrovik.hairscalp;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

class HairdensityCaptureClickListener implements View.OnClickListener{
	final Hairdensity owner;
	
	HairdensityCaptureClickListener(Hairdensity owner){
		this.owner = owner;
	}
	@Override
	@SuppressLint("NewApi")
	public void onClick(View v) {
		Log.e("iMVR","zone_capture_image");
		
		owner.captureImage.setVisibility(View.GONE);
		
		// Size and position come from the background image while it is still visible, so it must
		// already be laid out; before layout its width and height read as 0.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
        		owner.bgImage.getWidth(),
        		owner.bgImage.getHeight());
        // place the live view exactly over the background image
        params.leftMargin =(int)owner.bgImage.getX();
        params.topMargin = (int)owner.bgImage.getY();
        owner.surfaceView.setLayoutParams(params);
        
		
		owner.toggleImgButton.setEnabled(true);
		
		owner.bgImage.setVisibility(View.GONE);
		owner.surfaceView.setVisibility(View.VISIBLE);
		
		owner.startStreaming();
		
		owner.sendCommand(10);				
	}
}
