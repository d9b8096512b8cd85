package com.cyrovik.meter;

import android.util.Log;
import android.view.View;

/**
 * Click handler that only writes a log line.
 */
class ShineOilClickListener implements View.OnClickListener
{
	final Diagnosis diagnosis;
	
	ShineOilClickListener(Diagnosis diagnosis)
	{
		this.diagnosis = diagnosis;
	}	
	
	@Override
	public void onClick(View v)
	{
		Log.e("iMVR","btn_shine_oil");
	}	
}
