/*
 * Switches the app language to the value 1 and restarts at MainActivity.
 */
package com.cyrovik.meter;

import android.content.Intent;
import android.util.Log;
import android.view.View;

class LanguageSettingSimplifiedChineseListener implements View.OnClickListener {
    final LanguageSetting setting;

    LanguageSettingSimplifiedChineseListener(LanguageSetting setting) {
        this.setting = setting;
    }

    @Override
    public void onClick(View view) {
        Log.e("iMVR", "btn_setting_chinese1");
        // The value is saved and then applied before MainActivity starts, so the new screen is
        // created only after the change is in place.
        setting.language = 1;
        setting.saveLanguage();
        setting.applyLanguage(setting.getApplicationContext());
        Intent intent = new Intent();
        intent.setClass(setting, MainActivity.class);
        setting.startActivity(intent);
        setting.finish();
    }
}
