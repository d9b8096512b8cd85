/*
 * Clears the third attachment line of ProductComment: its slot flag, shown path, delete button and
 * stored file path.
 */
package com.cyrovik.meter;

import android.util.Log;
import android.view.View;

class ProductCommentDeleteLine3Listener implements View.OnClickListener {
    final ProductComment comment;

    ProductCommentDeleteLine3Listener(ProductComment comment) {
        this.comment = comment;
    }

    @Override
    public void onClick(View view) {
        Log.e("iMVR", "btn_line_delete_3");
        comment.linePathSet[2] = 0;
        comment.line3Path.setText("");
        comment.line3DeleteButton.setVisibility(View.INVISIBLE);
        comment.line3FilePath = null;
    }
}
