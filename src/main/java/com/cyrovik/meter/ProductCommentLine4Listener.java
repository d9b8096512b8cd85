package com.cyrovik.meter;

import android.util.Log;
import android.view.View;

class ProductCommentLine4Listener implements View.OnClickListener {
    final ProductComment comment;

    ProductCommentLine4Listener(ProductComment comment) {
        this.comment = comment;
    }

    @Override
    public void onClick(View view) {
        Log.e("iMVR", "btn_line_4");
        // The line number is set before the chooser opens, since the chosen file arrives later.
        comment.currentLine = 4;
        comment.showFileChooser();
    }
}
