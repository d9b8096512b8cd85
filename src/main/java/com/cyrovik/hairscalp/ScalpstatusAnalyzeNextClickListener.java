/*
 * Moves the scalp status category forward by one, wrapping from 7 back to 0, and redraws the
 * labels and samples starting from the first sample.
 */
package com.cyrovik.hairscalp;

import android.util.Log;
import android.view.View;

class ScalpstatusAnalyzeNextClickListener implements View.OnClickListener {
	final ScalpstatusAnalyze activity;

	ScalpstatusAnalyzeNextClickListener(ScalpstatusAnalyze activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.group++;
		if (activity.group > 7)
			activity.group = 0;
		activity.showGroupLabels(activity.group, 0);
		Log.e("iMVR", "g_group:" + activity.group);
	}
}
