/*
 * Steps the pore analysis screen back through the eight label groups, wrapping from 0 to 7, and
 * redraws them with showLabels.
 */
package com.cyrovik.hairscalp;

import android.util.Log;
import android.view.View;

class HairporeAnalyzePrevClickListener implements View.OnClickListener {
    final HairporeAnalyze activity;

    HairporeAnalyzePrevClickListener(HairporeAnalyze activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.group--;
        // E.g. group 0 becomes -1, which is reset to 7, so group stays within 0 to 7.
        if (this.activity.group < 0) {
            this.activity.group = 7;
        }
        this.activity.showLabels(this.activity.group, 0);
        Log.e("iMVR", "g_group:" + this.activity.group);
    }
}
