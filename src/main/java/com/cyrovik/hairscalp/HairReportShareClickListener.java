package com.cyrovik.hairscalp;

import android.util.Log;
import android.view.View;

class ShareScreenClickListener implements View.OnClickListener {
	final HairReport report;

	ShareScreenClickListener(HairReport report){
		this.report = report;
	}

	@Override
	public void onClick(View v) {
		// Each tap is passed to the report's shareScreenshot.
		Log.e("iMVR", "sharescreen");
		report.shareScreenshot();
	}
}
