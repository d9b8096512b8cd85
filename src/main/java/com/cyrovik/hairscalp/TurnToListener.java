package com.cyrovik.hairscalp;

import android.util.Log;
import android.view.View;

/**
 * Only logs turnIndex; it changes no view or state.
 */
class TurnToListener implements View.OnClickListener {
    final KeratinofscalpAnalyze activity;

    TurnToListener(KeratinofscalpAnalyze scalpdandruffLeft) {
        this.activity = scalpdandruffLeft;
    }

    @Override
    public void onClick(View v) {
        Log.e("iMVR", "turnto:" + this.activity.turnIndex);
    }
}
