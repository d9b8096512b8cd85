/*
 * Clears the ninth attachment line of a ProductComment: it sets index 8 of linePathSet to 0,
 * empties the displayed path, hides that line's delete button and drops the stored file path.
 */
package com.cyrovik.meter;

import android.util.Log;
import android.view.View;
import android.widget.Button;

class ProductCommentDeleteLine9Listener implements View.OnClickListener
{
	final ProductComment comment;
	
	ProductCommentDeleteLine9Listener(ProductComment comment)
	{
		this.comment = comment;
	}
	
	@Override
	public void onClick(View v)
	{
		Log.e("iMVR","btn_line_delete_9");
		
		comment.linePathSet[8] = 0;
	  	comment.line9Path.setText("");
		comment.line9DeleteButton.setVisibility(Button.INVISIBLE);
		comment.line9FilePath = null;
	}
}
