/*
 * Scalp start button. It reloads the current user's phone, makes sure a folder of that name exists
 * under the download path, then opens hairscalp's FuncActivity and finishes MainActivity.
 */
package com.cyrovik.meter;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.cyrovik.hairscalp.FuncActivity;

import java.io.File;

class ScalpStartListener implements android.view.View.OnClickListener {
    final MainActivity activity;

    ScalpStartListener(MainActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        // loadUserPhone runs first so that userPhone is current when the folder path is built from
        // it.
        activity.loadUserPhone();
        String strSavePath = activity.getDownloadPath() + "/" + activity.userPhone;
        File myfile = new File(strSavePath);
        if(!myfile.exists())
            myfile.mkdirs();

        Intent intent = new Intent();
        Log.e("iMVR", "Scalp");
        intent.setClass(activity, FuncActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
