package com.cyrovik.hairscalp;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

/**
 * Built with the no-argument Handler constructor, so messages are handled on the Looper of the
 * thread that created it.
 */
class HairBacteriaMessageHandler extends Handler {
    /** Associate to HairBacteria Class.*/
    final HairBacteria owner;

    HairBacteriaMessageHandler(HairBacteria owner) { this.owner = owner;}

    /**
     * The Handler function when received messages from the server.
     *
     * 4 carries the file name of a captured image, which is logged with its path in the save folder;
     * 1 is the lock ack, 2 is the unlock ack and 3 is a server error.
     * @param msg The message param
     */
    @Override
    public void handleMessage(Message msg) {
        String fileName;
        super.handleMessage(msg);

        // These are independent checks, and each what value matches at most one branch. Values
        // other than 1 to 4 are ignored.
        if (msg.what == 4) {
            fileName = msg.getData().getString("filename");
            Log.e("iMVR", "filename:" + fileName);
            String srcpath = owner.savePath + "/" + fileName;
            Log.e("iMVR", "jpgfile:" +srcpath);
        }

        //     1 ==> lock
        if (msg.what == 1) {
            Log.e("iMVR", "lock");
        }
//     2 ==> unlock
        if (msg.what == 2) {
            Log.e("iMVR", "unlock");
        }
//     3 ==> error
        if (msg.what == 3) {
            Log.e("iMVR", "net is error!");
        }
    }
}
