/*
 * Resets row 6 of ProductComment: linePathSet[5] goes to 0 (the index is the row minus one), the
 * path text is emptied, its delete button hidden and line6FilePath nulled.
 */
package com.cyrovik.meter;

import android.util.Log;
import android.view.View;

class ProductCommentDeleteLine6Listener implements View.OnClickListener {
    final ProductComment productComment;

    @Override
    public void onClick(View view) {
        Log.e("iMVR", "btn_line_delete_6");
        productComment.linePathSet[5] = 0;
        productComment.line6Path.setText("");
        // INVISIBLE: the button hides but keeps its layout space.
        productComment.line6DeleteButton.setVisibility(View.INVISIBLE);
        productComment.line6FilePath = null;
    }

    ProductCommentDeleteLine6Listener(ProductComment productcomment) {
        productComment = productcomment;
    }
}
