/*
 * Main-screen button that opens the system Wi-Fi settings through Settings.ACTION_WIFI_SETTINGS.
 * Unlike the other navigation buttons, it does not finish MainActivity.
 */
package com.cyrovik.meter;

import android.content.Intent;
import android.provider.Settings;
import android.util.Log;
import android.view.View;

class WifiSettingsListener implements android.view.View.OnClickListener {
    final MainActivity activity;

    WifiSettingsListener(MainActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        Log.e("iMVR", "wifibtn");
        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
        activity.startActivity(intent);
    }
}
