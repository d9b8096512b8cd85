/*
 * Click handler that sets ProductComment's currentLine to 6 before calling showFileChooser, so
 * currentLine already holds 6 when the chooser opens.
 */
package com.cyrovik.meter;

import android.util.Log;
import android.view.View;

class ProductCommentLine6Listener implements View.OnClickListener {
    final ProductComment productComment;

    @Override
    public void onClick(View view) {
        Log.e("iMVR", "btn_line_6");
        productComment.currentLine = 6;
        productComment.showFileChooser();
    }

    ProductCommentLine6Listener(ProductComment productcomment) {
        productComment = productcomment;
    }
}
