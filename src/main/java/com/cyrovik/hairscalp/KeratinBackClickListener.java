/*
 * Back-button handler that stops the scalp screen's recording, opens the function screen and
 * finishes the scalp screen.
 */
package com.cyrovik.hairscalp;

import android.content.Intent;
import android.util.Log;
import android.view.View;

class KeratinBackClickListener implements android.view.View.OnClickListener{
	final Keratinofscalp scalp;

	KeratinBackClickListener(Keratinofscalp scalp){
		this.scalp = scalp;
	}

	@Override
	public void onClick(View v) {
		Log.e("iMVR", "btn_to_back");
		// Recording is stopped first, while the scalp activity is still running.
		scalp.stopRecording();
		Intent localIntent = new Intent();
		localIntent.setClass(this.scalp, FuncActivity.class);
		scalp.startActivity(localIntent);
		scalp.finish();
	}
}
