/*
 * Click handler that sets ProductComment's currentLine to 9 before calling showFileChooser, so
 * currentLine already holds 9 when the chooser opens.
 */
package com.cyrovik.meter;

import android.util.Log;
import android.view.View;

class ProductCommentLine9Listener implements View.OnClickListener {
    final ProductComment productComment;

    @Override
    public void onClick(View view) {
        Log.e("iMVR", "btn_line_9");
        productComment.currentLine = 9;
        productComment.showFileChooser();
    }

    ProductCommentLine9Listener(ProductComment productcomment) {
        productComment = productcomment;
    }
}
