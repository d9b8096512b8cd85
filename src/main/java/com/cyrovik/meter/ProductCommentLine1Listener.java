package com.cyrovik.meter;

import android.util.Log;
import android.view.View;

class ProductCommentLine1Listener implements android.view.View.OnClickListener {

	final ProductComment comment;

	ProductCommentLine1Listener(ProductComment comment) {
		this.comment = comment;
	}

	@Override
	public void onClick(View v) {
		Log.e("iMVR", "btn_line_1");
	    
		// currentLine is set before showFileChooser is called, so that call already sees the value
		// 1.
		comment.currentLine = 1;
		comment.showFileChooser();
	}

}
