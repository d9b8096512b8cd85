/*
 * Click handler for the main screen's register button. It only logs the click and changes nothing.
 */
package com.cyrovik.meter;

import android.util.Log;
import android.view.View;

class RegisterButtonListener implements android.view.View.OnClickListener {
    final MainActivity activity;

    RegisterButtonListener(MainActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        Log.e("iMVR", "registerbtn");
    }
}
