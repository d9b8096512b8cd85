/*
 * Resets row 8 of ProductComment: linePathSet[7] goes to 0 (the index is the row minus one), the
 * path text is emptied, its delete button hidden and line8FilePath nulled.
 */
package com.cyrovik.meter;

import android.util.Log;
import android.view.View;

class ProductCommentDeleteLine8Listener implements View.OnClickListener {
    final ProductComment productComment;

    @Override
    public void onClick(View view) {
        Log.e("iMVR", "btn_line_delete_8");
        productComment.linePathSet[7] = 0;
        productComment.line8Path.setText("");
        // INVISIBLE: the button hides but keeps its layout space.
        productComment.line8DeleteButton.setVisibility(View.INVISIBLE);
        productComment.line8FilePath = null;
    }

    ProductCommentDeleteLine8Listener(ProductComment productcomment) {
        productComment = productcomment;
    }
}
