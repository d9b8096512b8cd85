/*
 * Main-screen button that switches to Setting. It logs the click, starts Setting by explicit class
 * and finishes MainActivity, so it is not left on the back stack.
 */
package com.cyrovik.meter;

import android.content.Intent;
import android.util.Log;
import android.view.View;

class OpenSettingsListener implements android.view.View.OnClickListener {
    final MainActivity activity;

    OpenSettingsListener(MainActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        Log.e("iMVR", "settingbtn");
        Intent intent = new Intent();
        intent.setClass(activity, Setting.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
