/*
 * Sets ProductComment's currentLine to 10 before calling showFileChooser, so the line number is
 * already set when the chooser opens.
 */
package com.cyrovik.meter;

import android.util.Log;
import android.view.View;

class ProductCommentLine10Listener implements View.OnClickListener
{
    final ProductComment productComment;

    ProductCommentLine10Listener(final ProductComment productComment)
    {
        this.productComment = productComment;
    }

    @Override
    public void onClick(View view)
    {
    	Log.e("iMVR","btn_line_2");
    	
    	productComment.currentLine=10;
    	productComment.showFileChooser();    	
    }
}
