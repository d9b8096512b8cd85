package com.cyrovik.hairscalp;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.cyrovik.meter.ProductList;

/**
 * This customer listener is used for text of wrinklesProduct display
 * @see ProductList
 * @see HairReport#saveProductType()
 */
class HairReportPoreStatusClickListener implements View.OnClickListener {
    /**
     * Pointer to an HairReport object.
     */
    final HairReport owner;

    HairReportPoreStatusClickListener(HairReport owner) {
        this.owner = owner;
    }

    /**
     * @param v The mView param
     * @see HairReport#productName
     * @see HairReport#wrinklesProduct
     * @see HairReport#saveProductConfig()
     * @see HairReport#productType
     * @see HairReport#saveProductType()
     */
    @Override
    public void onClick(View v) {
        Log.e("iMVR", "txt_HairPoreStatus");
        // productName is set before saveProductConfig and productType before saveProductType, so
        // both saves see the new values before ProductList starts.
        owner.productName = owner.wrinklesProduct;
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
