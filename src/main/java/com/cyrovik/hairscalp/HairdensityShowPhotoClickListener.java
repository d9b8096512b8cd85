/*
 * Handles the photo button of the density screen: each click made during streaming asks the
 * owner's video to take a photo.
 */
package com.cyrovik.hairscalp;

import android.util.Log;
import android.view.View;

class HairdensityShowPhotoClickListener implements View.OnClickListener{
	final Hairdensity owner;
	
	HairdensityShowPhotoClickListener(Hairdensity owner){
		this.owner = owner;
	}
	@Override
	 public void onClick(View v){
		Log.e("iMVR","ShowTakenPhoto1");
		// Clicks made while not streaming are ignored.
		if(owner.streaming){
			owner.video.takePhoto();
		}
	   }
}
