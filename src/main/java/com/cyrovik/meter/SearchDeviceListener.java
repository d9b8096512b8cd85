/*
 * Device search button on the camera settings screen. A findDevice result of 1 means a device was
 * found, and its address then sets wifiMode, the radio group and a toast before updateDeviceInfo
 * and refreshView run. Any other result shows only "No Device!".
 */
package com.cyrovik.meter;

import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

class SearchDeviceListener implements android.view.View.OnClickListener {
    final CameraSetting setting;

    SearchDeviceListener(CameraSetting setting) {
        this.setting = setting;
    }

    public void onClick(View v) {
        Log.e("iMVR", "btn_wifi_searchdevice");
        int nRet = setting.findDevice();
        String toastStr;
        int wifiMode;
        if (nRet == 1) {
            setting.deviceIp.trim();
            // derive the wifi mode from the device address
            if (setting.deviceIp.indexOf("192.168.43") != -1) {
                wifiMode = 2;
                toastStr = "Hotspot";
                setting.wifiMode = wifiMode;
                setting.wifiModeGroup.check(R.id.HOTSPOT);
            } else if (setting.deviceIp.equals("192.168.1.1")) {
                wifiMode = 0;
                toastStr = "AP";
                setting.wifiMode = wifiMode;
                setting.wifiModeGroup.check(R.id.AP);
            } else {
                wifiMode = 1;
                toastStr = "Router";
                setting.wifiMode = wifiMode;
                setting.wifiModeGroup.check(R.id.ROUTER);
            }
            // toastStr first holds the mode label and is then wrapped into the full message, e.g.
            // "Find Device-> ip:<address>  WifiMode: Router".
            toastStr = "Find Device-> ip:" + setting.deviceIp + "  WifiMode: " + toastStr;
            Toast toast = Toast.makeText(setting.getApplicationContext(), toastStr, Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            setting.updateDeviceInfo();
            setting.refreshView();

        } else {
            Toast toast = Toast.makeText(setting.getApplicationContext(), "No Device!", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }
}
