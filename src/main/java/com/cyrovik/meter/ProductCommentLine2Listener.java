package com.cyrovik.meter;

import android.util.Log;
import android.view.View;

class ProductCommentLine2Listener implements android.view.View.OnClickListener {
	final ProductComment comment;

	ProductCommentLine2Listener(ProductComment comment) {
		super();
		this.comment = comment;
	}

	@Override
	public void onClick(View v) {
		Log.e("iMVR","btn_line_2");
		// currentLine is assigned first, so it already holds 2 when showFileChooser runs.
		comment.currentLine = 2;
		comment.showFileChooser();
	}
}
