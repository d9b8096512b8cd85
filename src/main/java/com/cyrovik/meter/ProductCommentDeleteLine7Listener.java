/*
 * Resets row 7 of ProductComment: linePathSet[6] goes to 0 (the index is the row minus one), the
 * path text is emptied, its delete button hidden and line7FilePath nulled.
 */
package com.cyrovik.meter;

import android.util.Log;
import android.view.View;

class ProductCommentDeleteLine7Listener implements View.OnClickListener {
    final ProductComment productComment;

    @Override
    public void onClick(View view) {
        Log.e("iMVR", "btn_line_delete_7");
        productComment.linePathSet[6] = 0;
        productComment.line7Path.setText("");
        // INVISIBLE: the button hides but keeps its layout space.
        productComment.line7DeleteButton.setVisibility(View.INVISIBLE);
        productComment.line7FilePath = null;
    }

    ProductCommentDeleteLine7Listener(ProductComment productcomment) {
        productComment = productcomment;
    }
}
