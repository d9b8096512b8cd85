/*
 * Click handler that sets ProductComment's currentLine to 8 before calling showFileChooser, so
 * currentLine already holds 8 when the chooser opens.
 */
package com.cyrovik.meter;

import android.util.Log;
import android.view.View;

class ProductCommentLine8Listener implements View.OnClickListener {
    final ProductComment productComment;

    @Override
    public void onClick(View view) {
        Log.e("iMVR", "btn_line_8");
        productComment.currentLine = 8;
        productComment.showFileChooser();
    }

    ProductCommentLine8Listener(ProductComment productcomment) {
        productComment = productcomment;
    }
}
