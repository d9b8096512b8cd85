/*
 * Click handler that keeps a Diagnosis reference but, when pressed, only writes one error-level
 * log line tagged "iMVR".
 */
package com.cyrovik.meter;

import android.util.Log;
import android.view.View;

class DiagnosisMinusListener implements View.OnClickListener
{
    final Diagnosis diagnosis;

    DiagnosisMinusListener(final Diagnosis diagnosis)
    {
        this.diagnosis = diagnosis;
    }

    @Override
    public void onClick(View view)
    {
    	Log.e("iMVR","btn_mf_minus");
    }
}
