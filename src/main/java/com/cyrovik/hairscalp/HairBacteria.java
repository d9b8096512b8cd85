/*
 * Streams live video from a camera device into a SurfaceView in landscape, with a light selector
 * and a return button. onCreate builds the save folder from the stored user phone and creates the
 * Video object around the surface and the message handler. When a non-zero Wi-Fi mode is stored,
 * it looks for the device first. It then starts two chained background threads that connect and
 * start playback after a short delay. The recording flag guards the stream: startRecording and
 * stopRecording act only when it changes, sendCommand does nothing while it is false, and both
 * Back or Home and onDestroy stop the stream.
 */
package com.cyrovik.hairscalp;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.cf.cf685.Video;
import com.cyrovik.meter.R;

import java.io.File;

/**
 * Landscape live video screen. Files are saved under Download/<userPhone> on external storage, or
 * in the app's own folder when it is not mounted.
 */
public class HairBacteria extends Activity 
{
	private SurfaceView    surfaceView;
	private Video          video;  
	private ImageButton    returnButton;
	private RadioGroup     lightGroup;
    public int cameraMode=0;  
	/**
	 * volatile because it is set on the background start thread and read on the UI thread when a
	 * key is pressed or the activity is destroyed.
	 */
	private volatile boolean recording = false;
	private String         recordPath = null;
	int frameIndex=0;
	String savePath;
	/**
	 * Receives messages from Video and is constructed with this activity.
	 */
	private Handler handler = new HairBacteriaMessageHandler(this);
	
	private String fileName = "test.jpg";
	private int brightness = 0;
	private int contrast = 0;
	private int exposure = 0;
	private int gain = 0;
	private int sharpness = 0;
	private int saturation = 0;
	private int hue = 0;
	private float zoom = 0.0f;
	
	private String userPhone = "10000";
	
    private int cameraType = 0;
	private String wifiIp = null;
	private String wifiSsid = null;
	private String wifiPassword = null;
	private int wifiChannel = 6;
	private int wifiMode = 0;
	private int wifiFindDevice = 0;
	
    /**
     * Reads the camera and Wi-Fi settings from "tcfcamera", using the defaults shown for any
     * missing key.
     */
    private boolean loadWifiConfig()
    {
    	SharedPreferences cameraPrefs = getSharedPreferences("tcfcamera", MODE_PRIVATE);
		cameraType = cameraPrefs.getInt("cameratype", 0);
		wifiIp = cameraPrefs.getString("wifiip", "192.168.1.1");
		wifiSsid = cameraPrefs.getString("wifissid", "mrk001");
		wifiPassword = cameraPrefs.getString("wifipwd", "88888888");
		wifiChannel = cameraPrefs.getInt("wifichannel", 6);
		wifiMode = cameraPrefs.getInt("wifimode", 0);
		wifiFindDevice = cameraPrefs.getInt("wififinddevice", 0);
		
    	return true;
    }
    
    /**
     * userPhone names the per-user folder under the save path, and is "10000" when none is stored.
     */
    private boolean loadUserConfig()
    {
    	SharedPreferences userPrefs = getSharedPreferences("tcfuserconfig", MODE_PRIVATE);
		userPhone = userPrefs.getString("userphone", "10000");

    	return true;
    }
    
    /**
     * Runs on a background thread. It waits 200 ms, then starts the video, unless the screen has
     * been left meanwhile. startRecording must come before sendCommand, because commands are
     * ignored until recording is true. Exceptions are only printed.
     */
    private class DelayedStartRunnable implements Runnable
	{		
		@Override
		public void run() 
		{
			try
			{
				Thread.sleep(200);				
				if (isFinishing()) return;
				video.connect();				
				startRecording();
				sendCommand(12);				
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}						  
		}

	}
		
	/**
	 * Run on its own thread from onCreate, it only starts a second thread with
	 * DelayedStartRunnable, so onCreate returns without waiting for the connection.
	 */
	private class LaunchRunnable implements Runnable 
	{

		@Override
		public void run() 
		{			
			Thread thread = new Thread(new DelayedStartRunnable());
			thread.start();			
		}

	}
	
	private void startLaunchThread()
	{
		Thread thread = new Thread(new LaunchRunnable());
		thread.start();
	}
	
	/**
	 * Opens the stream and starts playback once; a second call while recording does nothing.
	 */
	private void startRecording()
	{
		if(!recording)
		{
			recording = true;
			video.openStream();
			video.startPlay();
		}		
	}
	
	/**
	 * Stops playback before closing the stream, then clears the flag; a second call does nothing,
	 * which lets both onKeyDown and onDestroy call it.
	 */
	final void stopRecording()
	{
		if(recording)
		{
			video.stopPlay();
			video.closeStream();
			recording = false;
		}
	}
	
	/**
	 * Returns the external storage root plus "/Download" when media is mounted, and otherwise the
	 * app's private files directory plus "/Download".
	 */
	public String getSavePath() 
	{
        File sdDir = getFilesDir();		
				
		boolean sdCardExist = Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);// 判断SD卡是否存在
			  	
		if(sdCardExist)                                                                                                   
		{                               
		   sdDir = Environment.getExternalStorageDirectory();// 获取根目录
		}
		
		return sdDir.toString() + "/Download";
	}
	
	/**
	 * Forwards cmd to the device, with 2 as the second argument, only while the stream runs;
	 * before startRecording or after stopRecording, the command is dropped.
	 */
	public void sendCommand(int cmd)
	{
		if(recording)
		{ 
			video.sendCommand(cmd, 2);				
		}
		
	}
	
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		// Window features are requested before setContentView, as Android requires.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);// 设置全屏
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);// 设置屏幕常亮
		this.setContentView(R.layout.hairbacteria);		
		
		lightGroup = (RadioGroup)this.findViewById(R.id.myRadioGrouplight);
		returnButton = (ImageButton)this.findViewById(R.id.return_btn);
		
		surfaceView = (SurfaceView) this.findViewById(R.id.surfaceView1);
		
		surfaceView.setFocusable(true);
		surfaceView.setFocusableInTouchMode(true);
		surfaceView.setVisibility(View.VISIBLE);
		
		loadUserConfig();
		
		// With external storage mounted and no stored phone, this is the storage root followed by
		// /Download/10000, and the folder is created below if it is missing.
		savePath = getSavePath() + "/" + userPhone;
		
		File path=new File(savePath);
		if(!path.exists())
		{
			path.mkdirs();
		}
		// The Video object receives the surface to draw into, the handler for its messages and the
		// save folder.
		video = new Video(surfaceView, handler, savePath, "192.168.1.1");
		video.setSavePath(savePath);
		video.setSaveEnabled(true);
		
		loadWifiConfig();
		Log.e("iMVR", "g_wifimode:" + wifiMode);
		// Device search runs only for a non-zero stored Wi-Fi mode. findDevice returning 1 is
		// logged as found; any other result shows a toast, but startup continues either way.
		if(wifiMode != 0) {
			video.setWifiMode(wifiMode);
			int res = video.findDevice();
			if(res == 1) {
				Log.e("iMVR", "Find device ok!");
			}
			else {
				Toast toast = Toast.makeText(getApplicationContext(), "Router/Hotspot Mode: No Device!", Toast.LENGTH_LONG);
			    toast.setGravity(Gravity.CENTER, 0, 0);
			    toast.show();
			}
		}
		
		startLaunchThread(); // delay, then start the video on a background thread
		
		// The default light is checked before the listener is attached, so this initial selection
		// never reaches the listener.
		lightGroup.check(R.id.uvlingt);		
		lightGroup.setOnCheckedChangeListener(new HairBacteriaLightChangeListener(this));
		
		returnButton.setOnClickListener(new HairBacteriaBackClickListener(this));
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME)
		{ 
			// The command is sent before stopRecording, because sendCommand ignores commands once
			// recording is false.
			sendCommand(11);
			stopRecording();
						
			Intent intent = new Intent();
			intent.setClass(HairBacteria.this, FuncActivity.class);
			startActivity(intent);
			
			finish();
		} 
		
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Covers exits that bypass onKeyDown; after a Back press the stream is already stopped, so
		// this call does nothing.
		stopRecording();
	}
 
}
