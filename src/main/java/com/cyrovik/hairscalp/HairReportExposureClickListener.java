package com.cyrovik.hairscalp;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.cyrovik.meter.ProductList;

/**
 * This customer listener is used for text of keratinProduct display
 * @see ProductList
 * @see HairReport#saveProductType()
 */
class HairReportExposureClickListener implements View.OnClickListener {
    /**
     * Pointer to an HairReport object.
     */
    final HairReport owner;

    HairReportExposureClickListener(HairReport owner) {
        this.owner = owner;
    }

    /**
     * @param v The mView param
     * @see HairReport#productName
     * @see HairReport#keratinProduct
     * @see HairReport#saveProductConfig()
     * @see HairReport#productType
     * @see HairReport#saveProductType()
     */
    @Override
    public void onClick(View v) {
        Log.e("iMVR", "txt_ExposureOfScalp");
        // Each field is assigned before its save call, so saveProductConfig and saveProductType
        // see the new values before ProductList starts.
        owner.productName = owner.keratinProduct;
        owner.saveProductConfig();
        owner.productType = 1;
        owner.saveProductType();
        Intent it = new Intent();
        it.setClass(owner, ProductList.class);
        owner.startActivity(it);
        // finish removes HairReport from the back stack, so going back from ProductList does not
        // return here.
        owner.finish();
    }
}
