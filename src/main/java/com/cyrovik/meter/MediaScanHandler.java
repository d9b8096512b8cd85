/*
 * Handles messages sent to a Diagnosis screen. A message with what 4 carries a file name in its
 * data bundle. The handler appends currentPath plus that name to the shared image list, updates
 * totalFiles, refreshes the adapter and asks the media scanner to index the file. Codes 1, 2 and 3
 * are only logged.
 */
package com.cyrovik.meter;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.File;

class MediaScanHandler extends Handler {

	final Diagnosis diagnosis;

	MediaScanHandler(Diagnosis diagnosis) {
		super();
		this.diagnosis = diagnosis;
	}

	@Override
	public void handleMessage(Message msg) {

		super.handleMessage(msg);

		if (msg.what == 4) {// 更新目录，同时通知设备，更新文件链表
			String filename = msg.getData().getString("filename");// 文件名
			Log.e("iMVR", "filename:" + filename);
			// No separator is inserted here, so currentPath needs its trailing slash.
			String jpgfile = diagnosis.currentPath + filename;// 获取路径
			Log.e("iMVR", "jpgfile:" + jpgfile);
			Diagnosis.imagePaths.add(jpgfile);
			diagnosis.totalFiles = Diagnosis.imagePaths.size();
			diagnosis.adapter.refresh();

			Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
			intent.setData(Uri.fromFile(new File(jpgfile)));
			diagnosis.getApplicationContext().sendBroadcast(intent);// 通知媒体扫描
		}

		if (msg.what == 1) {
			Log.e("iMVR","lock");
		}

		if (msg.what == 2) {
			Log.e("iMVR","unlock");
			
		}
		if (msg.what == 3) {
			Log.e("iMVR","net is error!");
			
		}

	}

}
