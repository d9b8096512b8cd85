package com.cyrovik.hairscalp;

import android.util.Log;
import android.view.View;

class TurnClickListener implements View.OnClickListener{
	final KeratinofscalpAnalyze owner;
	
	TurnClickListener(KeratinofscalpAnalyze owner){
		this.owner = owner;
	}
	@Override
	public void onClick(View v) {
		// Only logs the current turnIndex; no state changes.
		Log.e("iMVR","turnto:"+owner.turnIndex);
	}
}
