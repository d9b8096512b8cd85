/*
 * Click handler on the settings screen that opens LanguageSetting and finishes Setting, so Setting
 * no longer sits beneath it.
 */
package com.cyrovik.meter;

import android.content.Intent;
import android.util.Log;
import android.view.View;

class SettingLanguageListener implements View.OnClickListener {
    final Setting setting;

    @Override
    public void onClick(View view) {
        Log.e("iMVR", "btn_setting_change_language");
        Intent intent = new Intent();
        intent.setClass(setting, com.cyrovik.meter.LanguageSetting.class);
        setting.startActivity(intent);
        setting.finish();
    }

    SettingLanguageListener(Setting setting) {
        this.setting = setting;
    }
}
