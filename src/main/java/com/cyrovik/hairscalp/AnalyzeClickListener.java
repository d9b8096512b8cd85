package com.cyrovik.hairscalp;

import android.util.Log;
import android.view.View;

class AnalyzeClickListener implements View.OnClickListener{
	final Hairdensity owner;
	
	AnalyzeClickListener(Hairdensity owner){
		this.owner = owner;
	}
	@Override
	public void onClick(View v) {
		Log.e("iMVR","diagnosis_btn--analyze");
	    // Does nothing when there are no images. pageIndex must be a valid index into imagePaths.
	    if(owner.imageCount > 0)      
		{
		    Hairdensity.analyzeImage(owner,owner.imagePaths.get(owner.pageIndex));
	    }
	}
}
