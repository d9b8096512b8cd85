package com.cyrovik.meter;

import android.content.Intent;
import android.util.Log;
import android.view.View;

/**
 * Back from settings: opens MainActivity and finishes, as Setting's back key does.
 */
class SettingBackListener implements View.OnClickListener {
    final Setting setting;

    SettingBackListener(Setting setting) {
       this.setting = setting;
    }

    @Override
    public void onClick(View view) {
       Log.e("iMVR", "btn_to_back");
       Intent intent = new Intent();
       intent.setClass(this.setting, MainActivity.class);
       this.setting.startActivity(intent);
       this.setting.finish();
    }
}
