/*
 * Click handler that sets ProductComment's currentLine to 7 before calling showFileChooser, so
 * currentLine already holds 7 when the chooser opens.
 */
package com.cyrovik.meter;

import android.util.Log;
import android.view.View;

class ProductCommentLine7Listener implements View.OnClickListener {
    final ProductComment productComment;

    @Override
    public void onClick(View view) {
        Log.e("iMVR", "btn_line_7");
        productComment.currentLine = 7;
        productComment.showFileChooser();
    }

    ProductCommentLine7Listener(ProductComment productcomment) {
        productComment = productcomment;
    }
}
