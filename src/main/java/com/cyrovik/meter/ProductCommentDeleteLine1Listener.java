/*
 * Resets the first attachment line of a ProductComment, clearing its flag, shown path, delete
 * button and stored file path together.
 */
package com.cyrovik.meter;

import android.util.Log;
import android.view.View;

class ProductCommentDeleteLine1Listener implements android.view.View.OnClickListener {
	final ProductComment comment;

	ProductCommentDeleteLine1Listener(ProductComment comment) {
		super();
		this.comment = comment;
	}

	@Override
	public void onClick(View v) {

		Log.e("iMVR","btn_line_delete_1");
		comment.linePathSet[0] = 0;
		comment.line1Path.setText("");
		comment.line1DeleteButton.setVisibility(View.INVISIBLE);
		comment.line1FilePath = null;
	}
}
