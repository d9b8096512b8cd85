/*
 * Click handler for line five: it sets currentLine to 5 first, so the value is in place when
 * showFileChooser runs.
 */
package com.cyrovik.meter;

import android.util.Log;
import android.view.View;

class ProductCommentLine5Listener implements View.OnClickListener {
        final ProductComment dialog;
        ProductCommentLine5Listener(ProductComment dialog) { this.dialog = dialog; }
        @Override
        public void onClick(View v) {
            Log.e("iMVR", "btn_line_5");
            dialog.currentLine = 5;
            dialog.showFileChooser();
        }
}
