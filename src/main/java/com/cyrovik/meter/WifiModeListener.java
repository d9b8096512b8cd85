/*
 * Radio group handler that sets CameraSetting.wifiMode to 0 for AP, 1 for ROUTER or 2 for HOTSPOT,
 * the same numbers the device search uses. refreshView runs only when one of these three ids is
 * checked.
 */
package com.cyrovik.meter;

import android.util.Log;
import android.widget.RadioGroup;

class WifiModeListener implements RadioGroup.OnCheckedChangeListener {
    final CameraSetting setting;
    WifiModeListener(CameraSetting setting) {
        this.setting = setting;
    }
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (R.id.AP == checkedId) {
            Log.e("iMVR", "AP");
            setting.wifiMode = 0;
            setting.refreshView();
        }
        if (R.id.ROUTER == checkedId) {
            Log.e("iMVR", "ROUTER");
            setting.wifiMode = 1;
            setting.refreshView();
        }
        if (R.id.HOTSPOT == checkedId) {
            Log.e("iMVR", "HOTSPOT");
            setting.wifiMode = 2;
            setting.refreshView();
        }
    }
}
