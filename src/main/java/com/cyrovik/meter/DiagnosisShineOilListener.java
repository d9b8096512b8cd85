/*
 * Click handler that only writes one error-level log line when pressed and changes no state.
 */
package com.cyrovik.meter;

import android.util.Log;
import android.view.View;

class DiagnosisShineOilListener implements View.OnClickListener
{
	final Diagnosis diagnosis;
	
	DiagnosisShineOilListener(Diagnosis diagnosis)
	{
		this.diagnosis = diagnosis;
	}	
	
	@Override
	public void onClick(View v)
	{
		Log.e("iMVR","btn_shine_oil");
	}	
}
