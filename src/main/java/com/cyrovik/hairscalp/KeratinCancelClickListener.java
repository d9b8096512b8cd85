/*
 * Cancel-button handler that hides the cancel image and shows the capture image again, swapping
 * the two controls back.
 */
package com.cyrovik.hairscalp;

import android.util.Log;
import android.view.View;

class KeratinCancelClickListener implements android.view.View.OnClickListener{
	final Keratinofscalp scalp;

	KeratinCancelClickListener(Keratinofscalp scalp){
		this.scalp = scalp;
	}

	@Override
	public void onClick(View v) {
		Log.e("iMVR", "uzone_cancel_button");
		// The cancel image is set to GONE, so it takes no layout space.
		scalp.cancelImage.setVisibility(View.GONE);
		scalp.captureImage.setVisibility(View.VISIBLE);
	}

}
