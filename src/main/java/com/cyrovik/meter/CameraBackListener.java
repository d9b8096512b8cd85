/*
 * Back button on the camera settings screen. It logs the current wifi mode, opens the Setting
 * screen and finishes CameraSetting, which drops it from the back stack.
 */
package com.cyrovik.meter;

import android.content.Intent;
import android.util.Log;
import android.view.View;

class CameraBackListener implements android.view.View.OnClickListener {
    final CameraSetting setting;

    CameraBackListener(CameraSetting setting) {
        this.setting = setting;
    }

    public void onClick(View v) {
        Log.e("iMVR", "--->btn_to_back g_wifimode2:" + setting.wifiMode);
        Log.e("iMVR", "btn_to_back");
        Intent intent = new Intent();
        intent.setClass(setting, Setting.class);
        setting.startActivity(intent);
        setting.finish();
    }
}
