/*
 * Landscape, full-screen activity that shows stored skin moisture readings for four face sites
 * (eye, cheek, lip, forehead) beside a live camera stream. onCreate sets the locale from
 * preferences, inflates the layout and loads the moisture and result preferences. It copies a
 * confirmed latest reading into the selected site's slot and colours each site panel by threshold.
 * It then wires listeners, creates the save folder, configures the Video object and starts
 * playback through two chained background threads. startVideo and stopVideo share the instance
 * lock and the videoStarted flag, and both the back/home key and onDestroy go through stopVideo.
 */
package com.cyrovik.meter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cf.cf685.Video;
import com.cyrovik.tool.MarqueeTextView;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Locale;

public class Moisture extends Activity
{

	/**
	 * The checkboxes, result texts and buttons are public so the listener classes built in
	 * onCreate can reach them through the activity reference.
	 */
	public CheckBox cheekCheck;
	public CheckBox eyeCheck;
	public CheckBox lipCheck;
	public Button backButton;
	public Button mainButton;
	public TextView cheekResult;
	public TextView cheekAvgResult;
	public TextView lipResult;
	public TextView lipAvgResult;
	public TextView eyeResult;
	public TextView eyeAvgResult;

	LinearLayout cheekDetail;
	LinearLayout lipDetail;
	LinearLayout eyeDetail;

	MarqueeTextView measurementText;
	MarqueeTextView averageText;
	
	public CheckBox foreheadCheck;
	public TextView foreheadResult;
	public TextView foreheadAvgResult;
	LinearLayout foreheadDetail;
	
	String savePath;

    private SurfaceView surfaceView;
    private Video video;
    
	boolean eyeChecked=false;
	boolean cheekChecked=false;
	boolean lipChecked=false;
	boolean foreheadChecked=false;
	
    /**
     * Written only inside the synchronized startVideo and stopVideo; true while the stream is
     * open, and volatile so other threads see its latest value.
     */
    private volatile boolean videoStarted=false;

    private String cachedPath=null;
    private String subDirectory="/10000/";
    
	/**
	 * Starts true, and toggleScale flips it before acting, so the first toggle switches to the
	 * full-screen video layout.
	 */
	private boolean scaled=true;
	
    /**
     * Passed to the Video constructor in onCreate.
     */
    private Handler messageHandler = new MoistureHandler(this);
    
	/**
	 * moisture and sebum hold the latest single reading; the Site0..Site3 pairs are the per-site
	 * values that onCreate shows as eye, cheek, lip and forehead in that order.
	 */
	int moisture=0;
	int sebum=0;
	int moistureSite0=0;
	int sebumSite0=0;
	int moistureSite1=0;
	int sebumSite1=0;
	int moistureSite2=0;
	int sebumSite2=0;
	int moistureSite3=0;
	int sebumSite3=0;
	/**
	 * selectedArea is 0 to 3 and chooses the site slot that receives the latest reading; confirm
	 * is 1 when that reading should be copied there.
	 */
	int selectedArea=0;
	int confirm=0;
	
    private int language=0;//0: English
    
	/**
	 * Filled by loadResultPrefs and written back by saveResultPrefs; loadValuesFromFile has its
	 * own local of the same name and never updates this field.
	 */
	int water=0;
	
	private int pores=0;
	private int spots=0;
	private int wrinkles=0;
	private int impurities=0;
	private int keratin=0;
	
    private int cameraType=0;
    private String wifiIp=null;
    private String wifiSsid=null;
    private String wifiPassword=null;
    private int wifiChannel=6;
    private int wifiMode=0;
    private int wifiFindDevice=0;
    
    /**
     * Folder name appended to getSaveDirectory() to build savePath.
     */
    private String dirName="10000";
        
    /**
     * Reads the stored language first, so the switch below sees the saved code. It then replaces
     * the locale of the app's resources. onCreate calls this before setContentView so the layout
     * inflates with strings in that language.
     */
    private void applyLocale(Context context)
    {    	
        Resources resources = getResources();

        loadLanguage();
        
    	Log.e("iMVR","g_english:"+language);
        
        Configuration configuration = resources.getConfiguration();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();     
        Locale locale = null;
        
        // Codes outside 0 to 4 fall to the device locale; for example, 7 gives
        // Locale.getDefault().
        switch (language)	//0,EN,1,ZH,2,ZHTW,3,JP,4,FR
        {
        	case 0:
                locale = Locale.ENGLISH;
        		break;        		
        	case 1:
        		locale = Locale.SIMPLIFIED_CHINESE;
        		break;
        	case 2:
        		locale = Locale.TRADITIONAL_CHINESE;
        		break;
        	case 3:
        		locale = Locale.JAPANESE;
        		break;
        	case 4:
        		locale = Locale.FRENCH;
        		break;
        	default:
        		locale = Locale.getDefault();
        		break;	//default is language of OS system
        } 

        configuration.locale=locale;
        
        Log.e("iMVR","configuration=="+configuration.locale);
        
        resources.updateConfiguration(configuration, displayMetrics);
  }	
 
	/**
	 * Removes children depth-first before the directory itself, since a non-empty directory cannot
	 * be deleted. Returns true whenever the path existed, whether or not each delete succeeded,
	 * and false only when it is missing.
	 */
	boolean deleteRecursively(File file)
    {
        if (file.exists())
        {
            if (file.isFile())
            {
            	file.delete();
            }
            else if (file.isDirectory())
            {
                File files[] = file.listFiles();
                for (int i = 0; i < files.length; i++)
                {
                	deleteRecursively(files[i]);
                }
            }
            file.delete();
            return true;
        }
        return false;
    }	

	/**
	 * Each getter's second argument is the value used when the key has never been stored; always
	 * returns true.
	 */
	private boolean loadWifiPrefs()
	{
    	SharedPreferences settings = getSharedPreferences("tcfcamera", MODE_PRIVATE);
    	cameraType = settings.getInt("cameratype", 0);
    	wifiIp = settings.getString("wifiip", "192.168.1.1");
    	wifiSsid = settings.getString("wifissid", "mlg001");
    	wifiPassword = settings.getString("wifipwd", "88888888");
    	wifiChannel = settings.getInt("wifichannel", 6);
    	wifiMode = settings.getInt("wifimode", 0);
    	wifiFindDevice = settings.getInt("wififinddevice", 0);
		return true;
	}	
	
	/**
	 * Key names must match saveMoisturePrefs exactly, or saved values come back as the default 0.
	 */
	private boolean loadMoisturePrefs()
	{
    	SharedPreferences settings = getSharedPreferences("tcfmoisture", MODE_PRIVATE);
    	
    	moisture = settings.getInt("moisture", 0);
    	sebum = settings.getInt("sebum", 0);

    	moistureSite0 = settings.getInt("moisture0", 0);
    	sebumSite0= settings.getInt("sebum0", 0);
    	moistureSite1 = settings.getInt("moisture1", 0);
    	sebumSite1= settings.getInt("sebum1", 0);
    	moistureSite2 = settings.getInt("moisture2", 0);
    	sebumSite2= settings.getInt("sebum2", 0);
    	moistureSite3 = settings.getInt("moisture3", 0);
    	sebumSite3= settings.getInt("sebum3", 0);

    	selectedArea= settings.getInt("moistureareaselect", 0);
    	confirm = settings.getInt("confirm", 0);
		return true;
	}	
	
	private boolean loadLanguage()
	{
    	SharedPreferences settings = getSharedPreferences("tcflanguageconfig", MODE_PRIVATE);
    	// The default code 1 maps to Locale.SIMPLIFIED_CHINESE in applyLocale.
    	language = settings.getInt("language", 1);//default is CHINA
		return true;
	}	
	
	private boolean loadResultPrefs()
	{
    	SharedPreferences settings = getSharedPreferences("tcfresultvalue", MODE_PRIVATE);
    	
    	water = settings.getInt("watervalue", 0);
    	pores = settings.getInt("poresvalue", 0);
    	spots = settings.getInt("spotsvalue", 0);
    	wrinkles = settings.getInt("wrinklesvalue", 0);
    	impurities = settings.getInt("impuritiesvalue", 0);
    	keratin = settings.getInt("keratinvalue", 0);
		return true;
	}
	
	/**
	 * commit() writes synchronously, so the values are stored before this returns; the keys mirror
	 * loadMoisturePrefs.
	 */
	final boolean saveMoisturePrefs()
	{				
    	SharedPreferences settings = getSharedPreferences("tcfmoisture", MODE_PRIVATE);
    	SharedPreferences.Editor editor = settings.edit();
    	editor.putInt("moisture", moisture);
    	editor.putInt("sebum", sebum);
    	editor.putInt("moisture0", moistureSite0);
    	editor.putInt("sebum0", sebumSite0);
    	editor.putInt("moisture1", moistureSite1);
    	editor.putInt("sebum1", sebumSite1);
    	editor.putInt("moisture2", moistureSite2);
    	editor.putInt("sebum2", sebumSite2);
    	editor.putInt("moisture3", moistureSite3);
    	editor.putInt("sebum3", sebumSite3);
    	editor.putInt("moistureareaselect", selectedArea);		    	
    	editor.putInt("confirm", confirm);
    	editor.commit();    	
    	return true;
	}	

	/**
	 * Keys mirror loadResultPrefs; commit() writes synchronously.
	 */
	final boolean saveResultPrefs()
	{
    	SharedPreferences settings = getSharedPreferences("tcfresultvalue", MODE_PRIVATE);
    	SharedPreferences.Editor editor = settings.edit();

    	editor.putInt("watervalue", water);
    	editor.putInt("poresvalue", pores);
    	editor.putInt("spotsvalue", spots);
    	editor.putInt("wrinklesvalue", wrinkles);
    	editor.putInt("impuritiesvalue", impurities);
    	editor.putInt("keratinvalue", keratin);
    	editor.commit();
		return true;
	}	
	
    /**
     * Runs off the UI thread. It sleeps 350 ms before connect and then starts playback. Any
     * exception is only printed, so playback stays off.
     */
    private class StartPlaybackTask implements Runnable
    {
    	@Override
    	public void run()
    	{
			try
			{
				Thread.sleep(350);
				video.connect();
				
				startVideo();
			} catch(Exception e){
				e.printStackTrace();
			}	    		
    	}
    }
    
    /**
     * Its only job is to start a StartPlaybackTask thread, so onCreate returns without waiting for
     * the 350 ms sleep or the connect.
     */
    private class DelayedStartTask implements Runnable
    {
    	@Override
    	public void run()
    	{
    		new Thread(new StartPlaybackTask()).start();
    	}
    }
    
	/**
	 * Called last in onCreate, after every setting on video has been applied, so the background
	 * start sees a fully configured object.
	 */
	private void startDelayedInit()
	{
 		DelayedStartTask delayedStartTask = new DelayedStartTask();
 		new Thread(delayedStartTask).start();		
	}    
	
	/**
	 * The flag turns repeated calls into no-ops. It is set before openStream, so if it throws, later
	 * calls will not retry. A screen already finishing, left before the delayed start, starts
	 * nothing.
	 */
	private synchronized void startVideo()
	{
		if (videoStarted == false && !isFinishing())
		{
			videoStarted = true;
			video.openStream();
			video.start();
			video.startPlay();

		}
	}	
	
	/**
	 * Does nothing when no stream is open. The flag is cleared only after closing, so a later
	 * startVideo can reopen. Because it shares the lock with startVideo, a stop that arrives
	 * during the background start waits until the stream is open and then closes it.
	 */
	final synchronized void stopVideo()
	{		
		if (videoStarted == true)
		{
			video.stopPlay();
			video.closeStream();
			videoStarted = false;
		}
	}	
	
	/**
	 * Reads the 6-byte trailer of fileName and returns oil when pos is 0, otherwise water. It also
	 * overwrites the moisture and sebum fields, with zeros when the read fails or the marker does
	 * not match. Example: marker matches, bytes[4]=25, bytes[5]=40, so oil 25 and water 40,
	 * moisture 40, sebum 25, and pos 0 returns 25.
	 */
	public int loadValuesFromFile(String fileName,int pos)
	{
		int oil=0;
		// Shadows the water field, which this method leaves unchanged.
		int water=0;
		
		RandomAccessFile rfile = null;
		
		try
		{
			Log.e("iMVR","readFileByRandomAccess: fileName:"+fileName);
			
			rfile = new RandomAccessFile(fileName,"r");
			// For a file shorter than 6 bytes the seek offset is negative and seek throws
			// IOException, which leaves both values 0.
			long length = rfile.length();
				
			// the last 6 bytes hold a 4-byte marker followed by oil and water values
			rfile.seek(length-6);
						
			byte[] bytes = new byte[6];
						
			rfile.read(bytes);			
			
			Log.e("iMVR","bytes[0]:"+bytes[0]+"bytes[1]:"+bytes[1]+"bytes[2]:"+bytes[2]+"bytes[3]:"+bytes[3]);
			
			if(bytes[0]==0x11&&bytes[1]==0x12&&bytes[2]==0x13&&bytes[3]==0x14)
			{
				// Java bytes are signed, so stored values above 127 come back negative.
				oil=bytes[4];
				water=bytes[5];
				Log.e("iMVR","readFileByRandomAccess: oil:"+oil+"water:"+water);
			} else {
				oil=0;
				water=0;
			}
			
		} catch (IOException e) {
			e.printStackTrace();
		}finally{
			if (rfile != null)
			{
				try
				{
					rfile.close();
				} catch (IOException e1) {
				}
			}
		}
		
		// Runs on every path, including after an IOException.
		moisture=water;
		sebum=oil;
		
		if(pos==0)	//oil
		{
			return oil;
		} else{	//water
			return water;
		}
	}		
	
    /**
     * Scaled mode shrinks the surface to a 1x1 view at the top-left and shows the site checkboxes
     * and texts. Full mode stretches the surface to fill its parent and hides those overlays with
     * INVISIBLE, so they keep their layout space.
     */
    public void toggleScale()
    {
    	Log.e("iMVR","isScale:"+scaled);
    	
    	scaled=!scaled;
    	 	
    	if(scaled)
		{
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(1,1);
			params.leftMargin = 0;
			params.topMargin = 0;
			
			surfaceView.setLayoutParams(params);		
			
			foreheadCheck.setVisibility(View.VISIBLE);
			eyeCheck.setVisibility(View.VISIBLE);
			cheekCheck.setVisibility(View.VISIBLE);
			lipCheck.setVisibility(View.VISIBLE);
			measurementText.setVisibility(View.VISIBLE);
			averageText.setVisibility(View.VISIBLE);
			
		} else {
				
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
			
			surfaceView.setLayoutParams(params);
			
			foreheadCheck.setVisibility(View.INVISIBLE);
			eyeCheck.setVisibility(View.INVISIBLE);
			cheekCheck.setVisibility(View.INVISIBLE);
			lipCheck.setVisibility(View.INVISIBLE);
			
			measurementText.setVisibility(View.INVISIBLE);
			averageText.setVisibility(View.INVISIBLE);
		}
    }   
    
    /**
     * Returns the external storage root plus "/Download", or the app's own folder plus
     * "/Download" when it is not mounted.
     */
    public String getSaveDirectory()
    {
    	String status = Environment.getExternalStorageState();
    	File sdDir = getFilesDir();
    	boolean sdCardExist = status.equals(Environment.MEDIA_MOUNTED);
    	if (sdCardExist)
    	{
    		sdDir = Environment.getExternalStorageDirectory();
    	}
    	return sdDir.toString()+"/Download";
    }    
    
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{	
    	super.onCreate(savedInstanceState);  
    	
    	// Window features must be requested before setContentView, otherwise Android throws.
    	requestWindowFeature(Window.FEATURE_NO_TITLE);
    	
    	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);  
    	setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);  
    	getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);    	
    	
        // Must run before setContentView so the inflated views pick up the chosen locale.
        applyLocale(getApplicationContext());   
        
        setContentView(R.layout.activity_diagnosis_moisture_onlytcf);
               
        // Both loads must come before the confirm copy and the site display below, which read
        // these fields.
        loadMoisturePrefs();
        loadResultPrefs();
                
        measurementText=(MarqueeTextView)findViewById(R.id.measurement_txt);
        averageText=(MarqueeTextView)findViewById(R.id.average_txt);
        
		surfaceView=(SurfaceView)this.findViewById(R.id.surfaceView1);
    	surfaceView.setFocusable(true);
    	surfaceView.setFocusableInTouchMode(true);
    	surfaceView.setVisibility(View.VISIBLE);

    	backButton=(Button)findViewById(R.id.btn_to_back);
        mainButton=(Button)findViewById(R.id.btn_to_main);
        
        eyeCheck=(CheckBox)findViewById(R.id.img_eye);
        cheekCheck=(CheckBox)findViewById(R.id.img_cheek);
        lipCheck=(CheckBox)findViewById(R.id.img_lip);
        foreheadCheck=(CheckBox)findViewById(R.id.img_forehead);
        
        eyeResult=(TextView)findViewById(R.id.txt_result_eye);
        eyeAvgResult=(TextView)findViewById(R.id.txt_result_eye_avg);
        cheekResult=(TextView)findViewById(R.id.txt_result_cheek);
        cheekAvgResult=(TextView)findViewById(R.id.txt_result_cheek_avg);
        lipResult=(TextView)findViewById(R.id.txt_result_lip);
        lipAvgResult=(TextView)findViewById(R.id.txt_result_lip_avg);
        foreheadResult=(TextView)findViewById(R.id.txt_result_forehead);
        foreheadAvgResult=(TextView)findViewById(R.id.txt_result_forehead_avg);
        
        foreheadDetail=(LinearLayout)findViewById(R.id.layout_moisture_forehead_detail);
        cheekDetail=(LinearLayout)findViewById(R.id.layout_moisture_cheek_detail);
        lipDetail=(LinearLayout)findViewById(R.id.layout_moisture_lip_detail);
        eyeDetail=(LinearLayout)findViewById(R.id.layout_moisture_eye_detail);
               
        // Example: confirm 1, selectedArea 2, moisture 12, so moistureSite2 becomes 12 and the lip
        // panel shows 12 on yellow. A selectedArea outside 0 to 3 copies nothing.
        if(confirm==1)	//0:not confirm,1:confirmed
        {
        	if(selectedArea==0)
        	{
				moistureSite0=moisture;
				sebumSite0=sebum;	            		
        	} 
        	if(selectedArea==1)
        	{
        		moistureSite1=moisture;
        		sebumSite1=sebum;	   
        	}
        	if(selectedArea==2)
        	{
        		moistureSite2=moisture;
        		sebumSite2=sebum;	
        	}
        	if(selectedArea==3)
        	{
        		moistureSite3=moisture;
        		sebumSite3=sebum;	
        	}        	
        }        
        
        // Placeholders; each site with a value above 0 overwrites its text below.
        eyeResult.setText("0");
        cheekResult.setText("0");
        lipResult.setText("0");
        foreheadResult.setText("0");
        
        // The shown average 15 equals the green threshold used below.
        eyeAvgResult.setText(String.valueOf(15));	//AVG moisture vlaue
        cheekAvgResult.setText(String.valueOf(15));
        lipAvgResult.setText(String.valueOf(15));
        foreheadAvgResult.setText(String.valueOf(15));
                
        // Sites with 0 or a negative value stay unchecked, show "0" and keep the layout's
        // background. Example: 9 gives red, 10 to 14 give yellow, 15 or more give green.
        if(moistureSite0>0)
        {
        	eyeCheck.setChecked(true);
        	eyeResult.setText(String.valueOf(moistureSite0));
            
    		if(moistureSite0>=15)
    		{
            	eyeDetail.setBackgroundResource(R.drawable.bg_sheet_green);
    		}    		
            
    		if(moistureSite0<15&&moistureSite0>=10)
    		{
            	eyeDetail.setBackgroundResource(R.drawable.bg_sheet_yellow);
    		}

    		if(moistureSite0<10)
    		{
            	eyeDetail.setBackgroundResource(R.drawable.bg_sheet_red);
    		}    
        }        
        if(moistureSite1>0)
        {
        	cheekCheck.setChecked(true);
        	cheekResult.setText(String.valueOf(moistureSite1));
            
    		if(moistureSite1>=15)
    		{
            	cheekDetail.setBackgroundResource(R.drawable.bg_sheet_green);
    		}    		
            
    		if(moistureSite1<15&&moistureSite1>=10)
    		{
            	cheekDetail.setBackgroundResource(R.drawable.bg_sheet_yellow);
    		}

    		if(moistureSite1<10)
    		{
            	cheekDetail.setBackgroundResource(R.drawable.bg_sheet_red);
    		}    
        }        
        if(moistureSite2>0)
        {
        	lipCheck.setChecked(true);
        	lipResult.setText(String.valueOf(moistureSite2));
            
    		if(moistureSite2>=15)
    		{
            	lipDetail.setBackgroundResource(R.drawable.bg_sheet_green);
    		}    		
            
    		if(moistureSite2<15&&moistureSite2>=10)
    		{
            	lipDetail.setBackgroundResource(R.drawable.bg_sheet_yellow);
    		}

    		if(moistureSite2<10)
    		{
            	lipDetail.setBackgroundResource(R.drawable.bg_sheet_red);
    		}    
        }        
        if(moistureSite3>0)
        {
        	foreheadCheck.setChecked(true);
        	foreheadResult.setText(String.valueOf(moistureSite3));
            
    		if(moistureSite3>=15)
    		{
            	foreheadDetail.setBackgroundResource(R.drawable.bg_sheet_green);
    		}    		
            
    		if(moistureSite3<15&&moistureSite3>=10)
    		{
            	foreheadDetail.setBackgroundResource(R.drawable.bg_sheet_yellow);
    		}

    		if(moistureSite3<10)
    		{
            	foreheadDetail.setBackgroundResource(R.drawable.bg_sheet_red);
    		}    
        }        
                
		// Listeners are attached only after the setChecked calls above, so restoring the saved
		// state does not fire them.
		eyeCheck.setOnCheckedChangeListener(new MoistureEyeCheckListener(this));		
		cheekCheck.setOnCheckedChangeListener(new MoistureCheekCheckListener(this));
		lipCheck.setOnCheckedChangeListener(new MoistureLipCheckListener(this));
		foreheadCheck.setOnCheckedChangeListener(new MoistureForeheadCheckListener(this));

        backButton.setOnClickListener(new MoistureBackClickListener(this));
        mainButton.setOnClickListener(new MoistureMainClickListener(this));

		// The folder is created before Video receives the path.
		savePath=getSaveDirectory()+"/"+dirName;
		
		File fnewpath=new File(savePath);
			
		if(!fnewpath.exists())
		{
		    fnewpath.mkdirs();
		}
		
		video=new Video(surfaceView,messageHandler,savePath,"192.168.1.1");
		video.setSavePath(savePath);
		
		video.setSaveEnabled(true);
		
	    // Of the wifi settings loaded here, only wifiMode is read in this class.
	    loadWifiPrefs();    
		
	    Log.e("iMVR","g_wifimode:"+wifiMode);	
	    
		// A mode of 0 skips device discovery; any other mode runs findDevice, and a result other
		// than 1 shows a centred toast.
		if(wifiMode!=0)	//router/hotspot
		{
			video.setWifiMode(wifiMode);
			if(video.findDevice()==1)
			{	
				Log.e("iMVR","Find device ok!");		    
			} else {				
				Toast toast = Toast.makeText(getApplicationContext(), "Router/Hotspot Mode: No Device!", Toast.LENGTH_LONG);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
		} 	
		
		video.setMode(1);
		    
	    // Must stay after every video setter, because the background threads call connect and
	    // startVideo on this object.
	    startDelayedInit();
   }

    @Override
    protected void onDestroy()
    {
    	super.onDestroy();
    	// Home and the system end the screen without onKeyDown: the stream stops here too.
    	stopVideo();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    { 
    	// Stops the stream before leaving so it is not left open, then opens MainActivity and
    	// finishes this screen; the event still goes on to the superclass.
    	if((keyCode == KeyEvent.KEYCODE_BACK)||(keyCode == KeyEvent.KEYCODE_HOME))
		{
    		stopVideo();
    		
			Intent intent=new Intent();
			intent.setClass(this, MainActivity.class);
			startActivity(intent);
			finish();
		}     	
    	 
    	return super.onKeyDown(keyCode, event);
    }    	
}
