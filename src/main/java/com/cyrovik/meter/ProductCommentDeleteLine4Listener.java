/*
 * Clears the fourth attachment line of ProductComment: its slot flag, shown path, delete button
 * and stored file path.
 */
package com.cyrovik.meter;

import android.util.Log;
import android.view.View;

class ProductCommentDeleteLine4Listener implements View.OnClickListener {
    final ProductComment comment;

    ProductCommentDeleteLine4Listener(ProductComment comment) {
        this.comment = comment;
    }

    @Override
    public void onClick(View view) {
        Log.e("iMVR", "btn_line_delete_4");
        comment.linePathSet[3] = 0;
        comment.line4Path.setText("");
        comment.line4DeleteButton.setVisibility(View.INVISIBLE);
        comment.line4FilePath = null;
    }
}
