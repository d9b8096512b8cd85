/*
 * Click handler that picks the moisture entry: it copies moistureText into productText and sets
 * productType to 0, saving each value, then opens ProductList.
 */
package com.cyrovik.meter;

import android.content.Intent;
import android.util.Log;
import android.view.View;

class DetectResultMoistureClickListener implements View.OnClickListener {
        final DetectResult detectResult;
        DetectResultMoistureClickListener(DetectResult detectResult) { this.detectResult = detectResult; }
        @Override
        public void onClick(View v) {
            detectResult.productText = detectResult.moistureText;
            detectResult.saveProductConfig();
            detectResult.productType = 0;
            detectResult.saveProductType();

            Log.e("iMVR", "txt_moisture");
            Intent intent = new Intent();
            intent.setClass(detectResult, ProductList.class);
            detectResult.startActivity(intent);
            // Finishing the result screen removes it from the back stack.
            detectResult.finish();
        }
}
