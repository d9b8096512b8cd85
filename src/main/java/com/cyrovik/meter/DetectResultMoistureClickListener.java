package com.cyrovik.meter;

import android.content.Intent;
import android.util.Log;
import android.view.View;

class DetectResultMoistureClickListener implements View.OnClickListener {
        final DetectResult dialog;
        DetectResultMoistureClickListener(DetectResult dialog) { this.dialog = dialog; }
        @Override
        public void onClick(View v) {
            // The text config is saved before productType is reset to 0, and each is persisted
            // separately.
            dialog.productresult = dialog.moistureresult;
            dialog.saveProductConfig();
            dialog.productType = 0;
            dialog.saveProductType();

            Log.e("iMVR", "txt_moisture");
            Intent intent = new Intent();
            intent.setClass(dialog, ProductList.class);
            // DetectResult finishes after starting ProductList, so back does not return to it.
            dialog.startActivity(intent);
            dialog.finish();
        }
}
