/*
 * Clears row 5 of ProductComment: zeroes linePathSet[4] (row n uses index n-1), empties the shown
 * path, hides the row's delete button and sets the stored file path to null.
 */
package com.cyrovik.meter;

import android.util.Log;
import android.view.View;

class ProductCommentDeleteLine5Listener implements View.OnClickListener {
    final ProductComment productComment;

    @Override
    public void onClick(View view) {
        Log.e("iMVR", "btn_line_delete_5");
        productComment.linePathSet[4] = 0;
        productComment.line5Path.setText("");
        // INVISIBLE keeps the row's space in the layout.
        productComment.line5DeleteButton.setVisibility(View.INVISIBLE);
        productComment.line5FilePath = null;
    }

    ProductCommentDeleteLine5Listener(ProductComment productcomment) {
        productComment = productcomment;
    }
}
