/*
 * Handler for the Scalpstatus screen. For message code 4, it takes a file name from the message's
 * data bundle, joins it to saveDir and passes the path to handleAutoAnalyze. Codes 1, 2 and 3 are
 * only logged.
 */
package com.cyrovik.hairscalp;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

class ScalpstatusMessageHandler extends Handler {
    final Scalpstatus activity;

    ScalpstatusMessageHandler(Scalpstatus activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 4) {
            Bundle bundle = msg.getData();
            String filename = bundle.getString("filename");
            Log.e("iMVR", "filename:" + filename);
            // For example, a filename of a.jpg gives saveDir followed by "/a.jpg".
            String jpgfile = this.activity.saveDir + "/" + filename;
            Log.e("iMVR", "jpgfile:" + jpgfile);
            this.activity.handleAutoAnalyze(jpgfile);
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
