/*
 * Handles the analyze button of the Keratinofscalp screen: when images exist, it runs automatic
 * analysis on the path at imageIndex in the static imagePaths list.
 */
package com.cyrovik.hairscalp;

import android.util.Log;
import android.view.View;

class KeratinAnalyzeClickListener implements View.OnClickListener
{
	final Keratinofscalp g_activity;
	KeratinAnalyzeClickListener(Keratinofscalp activity)
    {
	 g_activity = activity;
    }

	@Override
	public void onClick(View paramView) {
		Log.e("iMVR", "diagnosis_btn--analyze");
		if(g_activity.imageCount > 0) {
			g_activity.handleAutoAnalyze(Keratinofscalp.imagePaths.get(g_activity.imageIndex));
		}
	}
	
}
