/*
 * Click handler for the settings screen's home control. It starts MainActivity with an explicit
 * intent built on the held Setting activity, then finishes Setting.
 */
package com.cyrovik.meter;

import android.content.Intent;
import android.util.Log;
import android.view.View;

/**
 * Opens MainActivity and finishes this screen.
 */
class SettingHomeListener implements View.OnClickListener {
    final Setting setting;

    SettingHomeListener(Setting setting) {
       this.setting = setting;
    }

    @Override
    public void onClick(View view) {
       Log.e("iMVR", "btn_to_main");
       Intent intent = new Intent();
       intent.setClass(this.setting, MainActivity.class);
       this.setting.startActivity(intent);
       // Because Setting finishes, pressing back in MainActivity does not reopen these settings.
       this.setting.finish();
    }
}
