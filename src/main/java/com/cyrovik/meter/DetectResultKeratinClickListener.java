/*
 * Sets the result screen's productText to its keratin text and saves it, stores product type 0,
 * then opens ProductList in its place.
 */
package com.cyrovik.meter;

import android.content.Intent;
import android.util.Log;
import android.view.View;

/**
 * Same as the acne listener, but it uses keratinText as the product text.
 */
class DetectResultKeratinClickListener implements View.OnClickListener {
    final DetectResult detectResult;

    @Override
    public void onClick(View view) {
        Log.e("iMVR", "txt_keratin");
        // Set before saveProductConfig() so the keratin text, not an earlier value, is what gets
        // saved.
        detectResult.productText = detectResult.keratinText;
        detectResult.saveProductConfig();
        detectResult.productType = 0;
        detectResult.saveProductType();
        Intent intent = new Intent();
        intent.setClass(detectResult, com.cyrovik.meter.ProductList.class);
        detectResult.startActivity(intent);
        detectResult.finish();
    }

    DetectResultKeratinClickListener(DetectResult detectresult) {
        detectResult = detectresult;
    }
}
