/*
 * Click handler on the settings screen that opens CameraSetting and finishes Setting, so Setting
 * no longer sits beneath it.
 */
package com.cyrovik.meter;

import android.content.Intent;
import android.util.Log;
import android.view.View;

class SettingHandsetListener implements View.OnClickListener {
    final Setting setting;

    @Override
    public void onClick(View view) {
        Log.e("iMVR", "btn_setting_set_handset");
        Intent intent = new Intent();
        intent.setClass(setting, com.cyrovik.meter.CameraSetting.class);
        setting.startActivity(intent);
        setting.finish();
    }

    SettingHandsetListener(Setting setting) {
        this.setting = setting;
    }
}
