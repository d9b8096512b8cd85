/*
 * Sends the user from the detection result to the product list, using the pores text as the
 * product text with product type 0.
 */
package com.cyrovik.meter;

import android.content.Intent;
import android.view.View;

class DetectResultPoresClickListener implements View.OnClickListener {
    final DetectResult detectResult;

    DetectResultPoresClickListener(DetectResult detectresult) {
       this.detectResult = detectresult;
    }

    @Override
    public void onClick(View view) {
       // Both values are saved before ProductList starts, and DetectResult finishes afterwards.
       this.detectResult.productText = this.detectResult.poresText;
	   this.detectResult.saveProductConfig();
	   this.detectResult.productType = 0;
	   this.detectResult.saveProductType();
       Intent intent = new Intent();
       intent.setClass(this.detectResult, ProductList.class);
       this.detectResult.startActivity(intent);
       this.detectResult.finish();
    }
}
