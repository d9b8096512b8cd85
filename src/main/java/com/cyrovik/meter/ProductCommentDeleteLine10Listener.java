/*
 * Clears the tenth file line of ProductComment: zeroes slot 9 of linePathSet, blanks the shown
 * path, hides its delete button and drops the stored path.
 */
package com.cyrovik.meter;

import android.util.Log;
import android.view.View;

class ProductCommentDeleteLine10Listener implements View.OnClickListener
{
    final ProductComment productComment;

    ProductCommentDeleteLine10Listener(final ProductComment productComment)
    {
        this.productComment = productComment;
    }

    @Override
    public void onClick(View view)
    {
    	Log.e("iMVR","btn_line_delete_2");
    	productComment.linePathSet[9]=0;
    	productComment.line10Path.setText("");
    	productComment.line10DeleteButton.setVisibility(View.INVISIBLE);
    	productComment.line10FilePath=null;    	
    }
}
