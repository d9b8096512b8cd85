/*
 * Saves the product configuration, then opens the Setting screen and finishes ProductComment, so
 * going back from Setting does not return to it.
 */
package com.cyrovik.meter;

import android.content.Intent;
import android.util.Log;
import android.view.View;

class ProductSaveListener implements View.OnClickListener
{
    final ProductComment productComment;

    ProductSaveListener(final ProductComment productComment)
    {
        this.productComment = productComment;
    }

    @Override
    public void onClick(View view)
    {
    	Log.e("iMVR","btn_products_save");
    	productComment.saveProductConfig();
		Intent intent=new Intent();
		intent.setClass(productComment, Setting.class);
		productComment.startActivity(intent);
		productComment.finish();    	
    }
}
