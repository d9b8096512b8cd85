/*
 * Click handler on the result screen that copies impuritiesText into productText and saves it,
 * saves product type 0, then opens ProductList and finishes the result screen.
 */
package com.cyrovik.meter;

import android.content.Intent;
import android.util.Log;
import android.view.View;

class DetectResultAcneClickListener implements View.OnClickListener {
    final DetectResult detectResult;

    @Override
    public void onClick(View view) {
        Log.e("iMVR", "txt_acne");
        // Assigned before saveProductConfig() so the saved config holds the impurities text.
        detectResult.productText = detectResult.impuritiesText;
        detectResult.saveProductConfig();
        detectResult.productType = 0;
        detectResult.saveProductType();
        Intent intent = new Intent();
        intent.setClass(detectResult, com.cyrovik.meter.ProductList.class);
        detectResult.startActivity(intent);
        detectResult.finish();
    }

    DetectResultAcneClickListener(DetectResult detectresult) {
        detectResult = detectresult;
    }
}
