package com.cyrovik.meter;

import android.content.Intent;
import android.util.Log;
import android.view.View;

/**
 * Back from the language screen: opens Setting and finishes, as its back key does.
 */
class LanguageSettingBackListener implements View.OnClickListener {
    final LanguageSetting languageSetting;

    LanguageSettingBackListener(LanguageSetting languageSetting) {
       this.languageSetting = languageSetting;
    }

    @Override
    public void onClick(View view) {
       Log.e("iMVR", "btn_to_back");
       Intent intent = new Intent();
       intent.setClass(this.languageSetting, Setting.class);
       this.languageSetting.startActivity(intent);
       this.languageSetting.finish();
    }
}
