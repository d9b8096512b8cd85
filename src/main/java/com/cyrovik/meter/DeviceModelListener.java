/*
 * Radio group handler for the device model. It maps devNew, bm558 and bm999 to deviceModel 0, 1
 * and 2 on CameraSetting. refreshView runs on every change, even for an id that matches none of
 * them.
 */
package com.cyrovik.meter;

import android.util.Log;
import android.widget.RadioGroup;

class DeviceModelListener implements RadioGroup.OnCheckedChangeListener {
    final CameraSetting setting;
    DeviceModelListener(CameraSetting setting) {
        this.setting = setting;
    }
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (R.id.devNew == checkedId) {
            Log.e("iMVR", "devNew");
            setting.deviceModel = 0;
        }
        if (R.id.bm558 == checkedId) {
            Log.e("iMVR", "bm558");
            setting.deviceModel = 1;
        }
        if (R.id.bm999 == checkedId) {
            Log.e("iMVR", "bm999");
            setting.deviceModel = 2;
        }
        setting.refreshView();
    }
}
