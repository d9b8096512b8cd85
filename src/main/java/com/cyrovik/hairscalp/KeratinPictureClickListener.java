/*
 * Opens the picture zone of a Keratinofscalp screen, refreshes its indicators with 30 and sets the
 * buttons by whether images exist: with images, diagnosis and delete are enabled and toggle
 * disabled; without any, a centred toast shows.
 */
package com.cyrovik.hairscalp;

import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

class KeratinPictureClickListener implements View.OnClickListener {
	final Keratinofscalp owner;
	
	KeratinPictureClickListener(Keratinofscalp owner){
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v){
		Log.e("iMVR","diagnosis_btn--picture_btn");
		owner.startZone.setVisibility(View.GONE);
		owner.pictureZone.setVisibility(View.VISIBLE);
		// This runs before imageCount is read, so the check below sees the count as it stands
		// after this call.
		owner.setupIndicators(30);
	    
	    if(owner.imageCount > 0)      
		{
          owner.diagnosisButton.setEnabled(true);
          owner.toggleImageButton.setEnabled(false);
          owner.deletePictureButton.setEnabled(true);
	    }
	    else
	    {
	    	
	    	Toast toast = Toast.makeText(owner.getApplicationContext(), "No picture, please click the camera button to take a picture!", Toast.LENGTH_LONG);
            
            // display caching Toast 
            toast.setGravity(Gravity.CENTER, 0, 0); 
                         
            toast.show();
            
            // With no image the zone switch above is undone, so the user stays on the start zone.
            owner.startZone.setVisibility(View.VISIBLE);
    		owner.pictureZone.setVisibility(View.GONE);
         }
	}
}
