/*
 * Leaves the product list for one of two screens, chosen by productType, and finishes it.
 */
package com.cyrovik.meter;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.cyrovik.hairscalp.HairReport;

class ProductListBackListener implements View.OnClickListener {
    final ProductList list;

    ProductListBackListener(ProductList list) {
        this.list = list;
    }

    @Override
    public void onClick(View view) {
        Log.e("iMVR", "btn_to_back");
        Intent intent = new Intent();
        // Only 0 leads to DetectResult; every other value, negatives included, goes to HairReport.
        if (list.productType == 0) {
            intent.setClass(list, DetectResult.class);
        } else {
            intent.setClass(list, HairReport.class);
        }
        list.startActivity(intent);
        list.finish();
    }
}
