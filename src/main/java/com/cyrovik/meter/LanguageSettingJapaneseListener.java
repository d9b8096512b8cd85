/*
 * Click handler for the LanguageSetting screen it is built with; it works through that screen's
 * language field and its saveLanguage and applyLanguage methods.
 */
package com.cyrovik.meter;

import android.content.Intent;
import android.util.Log;
import android.view.View;

class LanguageSettingJapaneseListener implements android.view.View.OnClickListener {
    final LanguageSetting setting;

    LanguageSettingJapaneseListener(LanguageSetting setting) {
        this.setting = setting;
    }

    /**
     * Stores language code 3 and applies it, then replaces this screen with a fresh MainActivity.
     */
    public void onClick(View v) {
        Log.e("iMVR", "btn_setting_japanese");
        setting.language = 3;
        // The code is persisted, then applied, and only then is MainActivity started, so the new
        // screen is created after the change.
        setting.saveLanguage();
        setting.applyLanguage(setting.getApplicationContext());
        Intent intent = new Intent();
        intent.setClass(setting, com.cyrovik.meter.MainActivity.class);
        setting.startActivity(intent);
        setting.finish();
    }
}
