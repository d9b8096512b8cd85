/*
 * Moves the pore analysis screen to the next of eight label groups, 0 to 7, wrapping from 7 back
 * to 0, and redraws them with showLabels.
 */
package com.cyrovik.hairscalp;

import android.util.Log;
import android.view.View;

class HairporeAnalyzeNextClickListener implements View.OnClickListener {
    final HairporeAnalyze activity;

    HairporeAnalyzeNextClickListener(HairporeAnalyze activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.group++;
        // E.g. group 7 becomes 8, which resets to 0, so group stays within 0 to 7.
        if (this.activity.group > 7) {
            this.activity.group = 0;
        }
        this.activity.showLabels(this.activity.group, 0);
        Log.e("iMVR", "g_group:" + this.activity.group);
    }
}
