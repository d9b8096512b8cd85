package com.cyrovik.hairscalp;

import android.content.Intent;
import android.util.Log;
import android.view.View;

/**
 * Cancel returns to FuncActivity and closes the report, as the BACK key does.
 */
class HairReportCancelClickListener implements View.OnClickListener {
    final HairReport activity;

    HairReportCancelClickListener(HairReport activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Log.e("iMVR", "btn_cancel_email");
        Intent intent = new Intent();
        intent.setClass(this.activity, FuncActivity.class);
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}
