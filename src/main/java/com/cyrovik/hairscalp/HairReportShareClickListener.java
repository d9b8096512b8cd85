/*
 * Click handler that logs the tap and asks the hair report screen to share a screenshot.
 */
package com.cyrovik.hairscalp;

import android.util.Log;
import android.view.View;

class HairReportShareClickListener implements View.OnClickListener {
	final HairReport report;

	HairReportShareClickListener(HairReport report){
		this.report = report;
	}

	@Override
	public void onClick(View v) {
		Log.e("iMVR", "sharescreen");
		report.shareScreenshot();
	}
}
