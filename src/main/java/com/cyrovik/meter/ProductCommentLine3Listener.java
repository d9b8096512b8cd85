package com.cyrovik.meter;

import android.util.Log;
import android.view.View;

class ProductCommentLine3Listener implements android.view.View.OnClickListener {
	final ProductComment comment;

	ProductCommentLine3Listener(ProductComment comment) {
		super();
		this.comment = comment;
	}

	@Override
	public void onClick(View v) {

		Log.e("iMVR","btn_line_3");
		// currentLine is assigned first, so it already holds 3 when showFileChooser runs.
		comment.currentLine = 3;
		comment.showFileChooser();
	}
}
