/*
 * Click handler for the analyze button on either a Hairdensity or a Scalpstatus screen; each
 * constructor sets the other field to null, and onClick analyzes the current page's image only
 * when the count is above zero.
 */
package com.cyrovik.hairscalp;

import android.util.Log;
import android.view.View;

class AnalyzeClickListener implements View.OnClickListener{
	final Hairdensity owner;
	final Scalpstatus activity;
	
	AnalyzeClickListener(Hairdensity owner){
		this.owner = owner;
		this.activity = null;
	}

	AnalyzeClickListener(Scalpstatus activity){
		this.owner = null;
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		Log.e("iMVR","diagnosis_btn--analyze");
		if (owner != null) {
	    if(owner.imageCount > 0)      
		{
		    owner.handleAutoAnalyze(owner.imagePaths.get(owner.pageIndex));
	    }
		} else {
        // Scalpstatus keeps its photo list in a static field, so the path is read from the class,
        // not the instance.
        if (activity.imageCount>0)
        	activity.handleAutoAnalyze(Scalpstatus.photoPaths.get(activity.pageIndex));
		}
	}
}
