/*
 * Resets the second attachment line of a ProductComment, clearing its flag, shown path, delete
 * button and stored file path together.
 */
package com.cyrovik.meter;

import android.util.Log;
import android.view.View;

class ProductCommentDeleteLine2Listener implements android.view.View.OnClickListener {
	final ProductComment comment;

	ProductCommentDeleteLine2Listener(ProductComment comment) {
		super();
		this.comment = comment;
	}

	@Override
	public void onClick(View v) {

		Log.e("iMVR","btn_line_delete_2");
		comment.linePathSet[1] = 0;
		comment.line2Path.setText("");
		comment.line2DeleteButton.setVisibility(View.INVISIBLE);
		comment.line2FilePath = null;
	}
}
