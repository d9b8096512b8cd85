/*
 * Confirms the pore analysis and returns to Hairpore, finishing this screen.
 */
package com.cyrovik.hairscalp;

import android.content.Intent;
import android.util.Log;
import android.view.View;

class HairporeAnalyzeOkClickListener implements View.OnClickListener {
    final HairporeAnalyze activity;

    HairporeAnalyzeOkClickListener(HairporeAnalyze activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Log.e("iMVR", "btn_ok");
        // savePreferences runs last of the three calls, after confirm and the size update have
        // changed the activity's state.
        this.activity.confirm = 1;
        this.activity.updateImageSize();
        this.activity.savePreferences();
        Intent intent = new Intent();
        intent.setClass(this.activity, Hairpore.class);
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}
