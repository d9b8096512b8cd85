/*
 * Click handler for the main screen's email button. It only writes a log line and changes no
 * state.
 */
package com.cyrovik.meter;

import android.util.Log;
import android.view.View;

class EmailButtonListener implements android.view.View.OnClickListener {
    final MainActivity activity;

    EmailButtonListener(MainActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        Log.e("iMVR", "emailbtn");
    }
}
