/*
 * Confirm button on the camera settings screen. It logs the click and hands off to
 * CameraSetting.saveWifiConfig.
 */
package com.cyrovik.meter;

import android.util.Log;
import android.view.View;

class WifiConfirmListener implements View.OnClickListener {
    final CameraSetting setting;
    WifiConfirmListener(CameraSetting setting) {
        this.setting = setting;
    }
    @Override
    public void onClick(View v) {
        Log.e("iMVR", "btn_wifi_confirm");
        setting.saveWifiConfig();
    }
}
