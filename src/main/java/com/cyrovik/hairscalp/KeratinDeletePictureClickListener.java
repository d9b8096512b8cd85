/*
 * Delete handler for a Keratinofscalp screen: when there are images it deletes the file at the
 * current index and refreshes the indicators with 30; otherwise it shows a centred toast, returns
 * to the start zone and disables the diagnosis, toggle and delete buttons.
 */
package com.cyrovik.hairscalp;

import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import java.io.File;

class KeratinDeletePictureClickListener implements View.OnClickListener {
	final Keratinofscalp owner;
	
	KeratinDeletePictureClickListener(Keratinofscalp owner){
		this.owner = owner;
	}
	@Override
	public void onClick(View v){
		Log.e("iMVR","diagnosis_btn--delpicture_btn");
		if(owner.imageCount > 0)
    	{
			 // imageCount is checked rather than the list size, so the two must agree for this get
			 // to stay in range.
			 File f = new File(owner.imagePaths.get(owner.imageIndex));	 
    		 owner.deleteRecursive(f);
	    	 owner.setupIndicators(30);
    	}
    	else
    	{
    		Toast toast = Toast.makeText(owner.getApplicationContext(), "No picture, please click the camera button to take a picture!", Toast.LENGTH_LONG);
            
            // display caching Toast 
            toast.setGravity(Gravity.CENTER, 0, 0); 
                         
            toast.show();
            
            owner.startZone.setVisibility(View.VISIBLE);
    		owner.pictureZone.setVisibility(View.GONE);
    		
            owner.diagnosisButton.setEnabled(false);
            owner.toggleImageButton.setEnabled(false);
            owner.deletePictureButton.setEnabled(false);
    	 }
	}
}
