/*
 * Click handler for the left-turn control of KeratinofscalpAnalyze, which reads turnIndex and
 * writes it to the log.
 */
package com.cyrovik.hairscalp;

import android.util.Log;
import android.view.View;

class KeratinofscalpAnalyzeToLeftClickListener implements View.OnClickListener{
	final KeratinofscalpAnalyze owner;
	
	KeratinofscalpAnalyzeToLeftClickListener(KeratinofscalpAnalyze owner){
		this.owner = owner;
	}
	@Override
	public void onClick(View v) {
		// Only logs the current turnIndex; no state changes.
		Log.e("iMVR","turnto:"+owner.turnIndex);
	}
}
