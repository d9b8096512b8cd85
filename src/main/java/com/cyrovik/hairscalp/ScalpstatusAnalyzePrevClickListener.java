/*
 * Moves the scalp status category back by one, wrapping from 0 to 7, and redraws the labels and
 * samples starting from the first sample.
 */
package com.cyrovik.hairscalp;

import android.util.Log;
import android.view.View;

class ScalpstatusAnalyzePrevClickListener implements View.OnClickListener {
	final ScalpstatusAnalyze activity;

	ScalpstatusAnalyzePrevClickListener(ScalpstatusAnalyze activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.group--;
		if (activity.group < 0)
			activity.group = 7;
		activity.showGroupLabels(activity.group, 0);
		Log.e("iMVR", "g_group:" + activity.group);
	}
}
