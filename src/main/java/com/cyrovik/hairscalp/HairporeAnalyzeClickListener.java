/*
 * Passes the image shown on the pore screen, picked from the static pagePaths list by imageIndex,
 * to handleAutoAnalyze on click; nothing happens while imageCount is 0.
 */
package com.cyrovik.hairscalp;

import android.util.Log;
import android.view.View;

class HairporeAnalyzeClickListener implements View.OnClickListener {
    final Hairpore activity;

    HairporeAnalyzeClickListener(Hairpore activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Log.e("iMVR", "diagnosis_btn--analyze");
        if (this.activity.imageCount > 0) {
            this.activity.handleAutoAnalyze(Hairpore.pagePaths.get(this.activity.imageIndex));
        }
    }
}
