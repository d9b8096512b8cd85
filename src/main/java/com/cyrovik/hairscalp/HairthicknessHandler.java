/*
 * Handles messages for the thickness screen: what == 4 carries a file name in its Bundle, which is
 * turned into a path under imageDir and passed to onAutoAnalyze; codes 1, 2 and 3 are only logged.
 */
package com.cyrovik.hairscalp;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

class HairthicknessHandler extends Handler {
    final Hairthickness activity;

    HairthicknessHandler(Hairthickness activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 4) {
            Bundle b = msg.getData();
            String filename = b.getString("filename");
            Log.e("iMVR", "filename:" + filename);
            // E.g. imageDir /d and filename p.jpg give /d/p.jpg; a missing key makes getString
            // return null, giving /d/null.
            String jpgfile = this.activity.imageDir + "/" + filename;
            Log.e("iMVR", "jpgfile:" + jpgfile);
            this.activity.onAutoAnalyze(jpgfile);
        }
        if (msg.what == 1) {
            Log.e("iMVR", "lock");
        }
        if (msg.what == 2) {
            Log.e("iMVR", "unlock");
        }
        if (msg.what == 3) {
            Log.e("iMVR", "net is error!");
        }
    }
}
