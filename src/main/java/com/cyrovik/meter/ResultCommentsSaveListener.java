/*
 * Save button of the comments screen. It trims the edit box text into resultComments, calls
 * saveComments, then returns to DetectResult and finishes ResultComments.
 */
package com.cyrovik.meter;

import android.content.Intent;
import android.util.Log;
import android.view.View;

class ResultCommentsSaveListener implements android.view.View.OnClickListener {
    final ResultComments comments;

    ResultCommentsSaveListener(ResultComments comments) {
        this.comments = comments;
    }

    public void onClick(View v) {
        Log.e("iMVR", "btn_dialog_save");
        // saveComments takes no argument, so the text is handed over through resultComments, which
        // is assigned first.
        comments.resultComments = comments.commentsEdit.getText().toString().trim();
        Log.e("iMVR", "g_resultcomments:" + comments.resultComments);
        comments.saveComments();
        Intent intent = new Intent();
        intent.setClass(comments, DetectResult.class);
        comments.startActivity(intent);
        comments.finish();
    }
}
