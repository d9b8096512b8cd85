/*
 * Click handler for the right-turn control on the KeratinofscalpAnalyze screen, which writes the
 * value of turnIndex to the log under the iMVR tag.
 */
package com.cyrovik.hairscalp;

import android.util.Log;
import android.view.View;

/**
 * Only logs turnIndex; it changes no view or state.
 */
class KeratinofscalpAnalyzeToRightClickListener implements View.OnClickListener {
    final KeratinofscalpAnalyze activity;

    KeratinofscalpAnalyzeToRightClickListener(KeratinofscalpAnalyze activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Log.e("iMVR", "turnto:" + this.activity.turnIndex);
    }
}
