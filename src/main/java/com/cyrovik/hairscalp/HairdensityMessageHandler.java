/*
 * Handler for the hair density screen: code 4 carries a file name that is joined to the screen's
 * photo directory and sent to automatic analysis, while codes 1 to 3 are only logged.
 */
package com.cyrovik.hairscalp;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

class HairdensityMessageHandler extends Handler
{
	final Hairdensity density;

	HairdensityMessageHandler(Hairdensity density)
	{
		this.density = density;
	}

	public void handleMessage(Message msg)
	{
		super.handleMessage(msg);
		if (msg.what == 4)
		{
			Bundle localBundle = msg.getData();
			// A missing "filename" key gives null, which becomes the text "null" in the path.
			String strFileName = localBundle.getString("filename");
			Log.e("iMVR", "filename:" + strFileName);
			// For example, "a.jpg" with photoDir "/p" yields "/p/a.jpg".
			String strFileFullname = density.photoDir + "/" + strFileName;
			Log.e("iMVR", "jpgfile:" + strFileFullname);
			this.density.handleAutoAnalyze(strFileFullname);
		}
		if (msg.what == 1)
			Log.e("iMVR", "lock");
		if (msg.what == 2)
			Log.e("iMVR", "unlock");
		if (msg.what == 3)
			Log.e("iMVR", "net is error!");
	}
}
