package com.cyrovik.meter;

import android.content.Intent;
import android.util.Log;
import android.view.View;

/**
 * Leaves the report without sharing: opens MainActivity and finishes, as the back key does.
 */
class ResultEmailCancelClickListener implements View.OnClickListener {
    final ResultEmail resultEmail;

    ResultEmailCancelClickListener(ResultEmail resultEmail) {
       this.resultEmail = resultEmail;
    }

    @Override
    public void onClick(View view) {
       Log.e("iMVR", "btn_cancel_email");
       Intent intent = new Intent();
       intent.setClass(this.resultEmail, MainActivity.class);
       this.resultEmail.startActivity(intent);
       this.resultEmail.finish();
    }
}
