/*
 * Handles messages posted to the Hairpore screen. Message 4 carries a file name in its data
 * bundle, which is joined to the activity's saveDir and handed to handleAutoAnalyze; messages 1, 2
 * and 3 only write log lines.
 */
package com.cyrovik.hairscalp;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

class HairporeMessageHandler extends Handler{
    final Hairpore activity;

    HairporeMessageHandler(Hairpore activity){
        this.activity = activity;
    }
    @Override
    public void handleMessage(Message msg){
        super.handleMessage(msg);
        Bundle data;
        if (msg.what == 4)
        {
        	data = msg.getData();
        	// If the bundle has no "filename" key this is null, and the path built below ends in
        	// "/null".
        	String filename = data.getString("filename");
             Log.e("iMVR","filename:"+filename);
        	 String jpgfile = activity.saveDir+"/"+filename;
             Log.e("iMVR","jpgfile:"+jpgfile);
             activity.handleAutoAnalyze(jpgfile);
        }
        if (msg.what == 1)
        {
           Log.e("iMVR","lock");
        }
        if (msg.what == 2)
        {
           Log.e("iMVR","unlock");
        }
        if (msg.what == 3)
        {
           Log.e("iMVR","net is error!");
        }
    }
}
