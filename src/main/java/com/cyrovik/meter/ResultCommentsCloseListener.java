/*
 * Close button of the comments screen. It leaves without saving the edit box: it starts
 * DetectResult and finishes ResultComments so the comment screen is dropped.
 */
package com.cyrovik.meter;

import android.content.Intent;
import android.util.Log;
import android.view.View;

class ResultCommentsCloseListener implements android.view.View.OnClickListener {
    final ResultComments comments;

    ResultCommentsCloseListener(ResultComments comments) {
        this.comments = comments;
    }

    public void onClick(View v) {
        Log.e("iMVR", "btn_dialog_close");
        Intent intent = new Intent();
        intent.setClass(comments, DetectResult.class);
        comments.startActivity(intent);
        comments.finish();
    }
}
