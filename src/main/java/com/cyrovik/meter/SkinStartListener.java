/*
 * Skin start button. It reloads the user's phone, makes sure a folder of that name exists under
 * the download path, then opens SelectProgram and finishes MainActivity.
 */
package com.cyrovik.meter;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import java.io.File;

class SkinStartListener implements android.view.View.OnClickListener {
    final MainActivity activity;

    SkinStartListener(MainActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.loadUserPhone();
        String strSavePath = activity.getDownloadPath() + "/" + activity.userPhone;
        File myfile = new File(strSavePath);
        if(!myfile.exists())
            myfile.mkdirs();
        Intent intent = new Intent();
        Log.e("iMVR", "Skin");
        intent.setClass(activity, SelectProgram.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
