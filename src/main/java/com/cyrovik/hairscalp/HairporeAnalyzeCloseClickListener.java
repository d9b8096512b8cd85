/*
 * Leaves the pore analysis screen for Hairpore without confirming; unlike the OK listener it sets
 * no confirm flag and saves no preferences.
 */
package com.cyrovik.hairscalp;

import android.content.Intent;
import android.util.Log;
import android.view.View;

class HairporeAnalyzeCloseClickListener implements View.OnClickListener {
    final HairporeAnalyze activity;

    HairporeAnalyzeCloseClickListener(HairporeAnalyze activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Log.e("iMVR", "btn_close");
        Intent intent = new Intent();
        intent.setClass(this.activity, Hairpore.class);
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}
