/*
 * Click handler that keeps the LanguageSetting activity it was built with and starts MainActivity
 * from it. That screen is finished, so back from the main screen does not reopen the language
 * choice.
 */
package com.cyrovik.meter;

import android.content.Intent;
import android.util.Log;
import android.view.View;

/**
 * Opens MainActivity and finishes this screen.
 */
class LanguageSettingHomeListener implements View.OnClickListener {
    final LanguageSetting languageSetting;

    LanguageSettingHomeListener(LanguageSetting languageSetting) {
       this.languageSetting = languageSetting;
    }

    @Override
    public void onClick(View view) {
       Log.e("iMVR", "btn_to_main");
       Intent intent = new Intent();
       intent.setClass(this.languageSetting, MainActivity.class);
       this.languageSetting.startActivity(intent);
       this.languageSetting.finish();
    }
}
