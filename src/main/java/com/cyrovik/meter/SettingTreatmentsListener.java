/*
 * Click handler on the settings screen that opens ProductComment and finishes Setting, so Setting
 * no longer sits beneath it.
 */
package com.cyrovik.meter;

import android.content.Intent;
import android.util.Log;
import android.view.View;

class SettingTreatmentsListener implements View.OnClickListener {
    final Setting setting;

    @Override
    public void onClick(View view) {
        Log.e("iMVR", "btn_setting_treatments");
        Intent intent = new Intent();
        intent.setClass(setting, com.cyrovik.meter.ProductComment.class);
        setting.startActivity(intent);
        setting.finish();
    }

    SettingTreatmentsListener(Setting setting) {
        this.setting = setting;
    }
}
