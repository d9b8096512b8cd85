/*
 * Same flow as the pores and spots listeners but with the wrinkles text: stores it as the product
 * text with type 0, then opens ProductList and finishes DetectResult.
 */
package com.cyrovik.meter;

import android.content.Intent;
import android.util.Log;
import android.view.View;

class DetectResultWrinklesClickListener implements View.OnClickListener {
    final DetectResult detectResult;

    DetectResultWrinklesClickListener(DetectResult detectresult) {
       this.detectResult = detectresult;
    }

    @Override
    public void onClick(View view) {
       Log.e("iMVR", "txt_wrinkles");
       // Both values are saved before startActivity, so they are stored before the list screen
       // starts.
       this.detectResult.productText = this.detectResult.wrinklesText;
	   this.detectResult.saveProductConfig();
	   this.detectResult.productType = 0;
	   this.detectResult.saveProductType();
       Intent intent = new Intent();
       intent.setClass(this.detectResult, ProductList.class);
       this.detectResult.startActivity(intent);
       this.detectResult.finish();
    }
}
