/*
 * Switches the app language to the value 0 and restarts at MainActivity.
 */
package com.cyrovik.meter;

import android.content.Intent;
import android.util.Log;
import android.view.View;

class LanguageSettingEnglishListener implements View.OnClickListener {
    final LanguageSetting setting;

    LanguageSettingEnglishListener(LanguageSetting setting) {
        this.setting = setting;
    }

    @Override
    public void onClick(View view) {
        Log.e("iMVR", "btn_setting_english");
        // The value is saved and then applied before MainActivity starts, so the new screen is
        // created after the change is in place.
        setting.language = 0;
        setting.saveLanguage();
        setting.applyLanguage(setting.getApplicationContext());
        Intent intent = new Intent();
        intent.setClass(setting, MainActivity.class);
        setting.startActivity(intent);
        setting.finish();
    }
}
