/*
 * Same flow as the pores listener but with the spots text: stores it as the product text with type
 * 0, then opens ProductList and finishes DetectResult.
 */
package com.cyrovik.meter;

import android.content.Intent;
import android.util.Log;
import android.view.View;

class DetectResultSpotsClickListener implements View.OnClickListener {
    final DetectResult detectResult;

    DetectResultSpotsClickListener(DetectResult detectresult) {
       this.detectResult = detectresult;
    }

    @Override
    public void onClick(View view) {
       Log.e("iMVR", "txt_spots");
       // Both saves run before startActivity, so both values are stored before the list screen
       // starts.
       this.detectResult.productText = this.detectResult.spotsText;
	   this.detectResult.saveProductConfig();
	   this.detectResult.productType = 0;
	   this.detectResult.saveProductType();
       Intent intent = new Intent();
       intent.setClass(this.detectResult, ProductList.class);
       this.detectResult.startActivity(intent);
       this.detectResult.finish();
    }
}
