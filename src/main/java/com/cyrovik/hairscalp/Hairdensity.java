/*
 * Runs the hair-density capture screen: a camera video stream is shown through a Video object,
 * earlier captures can be paged through, and a stored density score is turned into a star rating
 * and level text. onCreate sets the locale from preferences and loads capture state and all hair
 * results. It then builds the per-user folders under the download directory, creates the Video
 * bound to the SurfaceView and message handler, and wires the views to listener objects. Last, it
 * starts the camera connection on a background thread. Capture state, Wi-Fi settings and the six
 * result metrics live in SharedPreferences, so they outlast this activity, which finishes whenever
 * it hands off to another screen. The streaming flag guards every start and stop of the video.
 */
package com.cyrovik.hairscalp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.cf.cf685.Video;
import com.cyrovik.meter.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class Hairdensity       extends Activity {

	
	   
	    public  Button backButton,mainButton;
	    public TextView   pictureButton, deletePictureButton;
	    TextView          diagnosisButton,toggleImgButton;
	    ImageView         bgImage,captureImage,cancelButton;      // a background image set to ImageView    
	    SurfaceView       surfaceView;                          // the SurfaceView to display the video      
	    private TextView  titleText,resultSubText,subTitleText,resultText,guideText;
	    RelativeLayout     startLayout,pictureLayout;
	    private RatingBar ratingBar;
	    private boolean   started=false;
	    /**
	     * Read from and written back to the "tcf" preferences with the rest of the capture state;
	     * nothing else in this class changes it.
	     */
	    private int       language = 0; 
		boolean 		   streaming;                                // status flag for start/stop streaming    
		Video             video;                                    // the Video class to receive and decode video stream from the camera  
		/**
		 * Set in onCreate to Download/<phone>/20. Video saves captures there and listImageFiles
		 * scans it, so it must be set before any page refresh.
		 */
		String            photoDir = null;
	    private String    userDir;
	  	private Handler   handler=new HairdensityMessageHandler(this);     // receives messages from the video engine
   
	  	private ViewPager viewPager;  
	  	
		/**
		 * Pager state: one indicator dot per listed image, with imageCount mirroring the size of
		 * imagePaths.
		 */
		ImageView          indicatorViews[];  
		int                pageIndex=0;   
		int                imageCount=0; 
		private ImagePagerAdapter pagerAdapter; //Adapter
		private LinearLayout indicatorLayout;	
		/**
		 * Static, so the list is shared by every instance of this activity; ImagePagerAdapter
		 * reads paths from it by position.
		 */
		static List<String>   imagePaths;
		
		/**
		 * Rebuilds the photo pager from the files currently in photoDir and returns 0, or -1 when
		 * none qualify. On -1 the existing adapter and indicator dots are left as they were.
		 * Otherwise a new adapter replaces the old one, so pages always match the fresh scan.
		 */
		int   refreshPages(int who){

		
			pageIndex = 0;
	    
		   
			imagePaths = listImageFiles();
			// The assignment keeps imageCount equal to the list size, which getCount returns; a
			// stale count would make instantiateItem index past the end of imagePaths.
			if ((imageCount = imagePaths.size()) == 0)
				return -1;
			
			pagerAdapter = new ImagePagerAdapter(); //Instantiation adapter
			viewPager.setAdapter(pagerAdapter);   //Associate viewpager and data adapter
			indicatorLayout.removeAllViews();
			indicatorLayout.removeAllViewsInLayout();
			indicatorLayout.destroyDrawingCache();
			// One dot per image; the first starts highlighted because pageIndex was reset to 0
			// above.
			indicatorViews=new ImageView[imageCount];  
			for(int i=0;i<indicatorViews.length;i++)  
			{  	 
			    ImageView imageView=new ImageView(this);  
		
			    // The params passed to addView below take the place of these 3x3 params.
			    imageView.setLayoutParams(new ViewGroup.LayoutParams( 3,3));  
			    indicatorViews[i]=imageView; 
			    if(i==0)  
			    	indicatorViews[i].setBackgroundResource(R.drawable.circle_ic);  
			    else  
		    	    indicatorViews[i].setBackgroundResource(R.drawable.circle_2_ic);  
			  
				 LinearLayout.LayoutParams params = new  
			     LinearLayout.LayoutParams(new ViewGroup.LayoutParams(  
			          ViewGroup.LayoutParams.WRAP_CONTENT,  
			          ViewGroup.LayoutParams.WRAP_CONTENT));  
				 	 params.leftMargin  =	0;  
					 params.rightMargin = 0;      		    
					 indicatorLayout.addView(imageView,params);  
			}   
			 return 0;				
		}
		
		
		/**
		 * Collects the full paths of .jpg and .bmp files in photoDir whose name is longer than 17
		 * characters. For example, "density.jpg" (11 characters) is skipped. The order is whatever
		 * listFiles returns, which is not sorted.
		 */
		private List<String> listImageFiles() {
			final List<String> fileNames = new ArrayList<String>();
			final File [] all = new File(photoDir).listFiles();		
			for (int i=0; i<all.length; i++) {
		 				final File f = all[i];
				if (isImageFile((f.getPath())) && f.getName().length() > 17  )  {
					fileNames.add(f.getPath());
				}	
		      }
		
		 			
			return fileNames;
		}

		/**
		 * Builds each page as a new ImageView that loads its file directly by URI. Because
		 * instantiateItem returns the view itself, isViewFromObject compares by identity, and
		 * destroyItem removes that same view.
		 */
		private class ImagePagerAdapter extends PagerAdapter{
			@Override
			public int getCount() { 
				return imageCount; 
			} 
			
			@Override
			public Object instantiateItem(ViewGroup container, int position) 
			{  
			
				ImageView iv = new ImageView(Hairdensity.this);  
			
				String curPath = imagePaths.get(position);
				Uri uri = Uri.fromFile(new File(curPath));	
				iv.setImageURI(uri); 

				container.addView(iv);
				
				return iv; 
			} 
			
			@Override
			public boolean isViewFromObject(View view, Object object) {
			
				return view==object;
			}
			
			        @Override
			        public void destroyItem(ViewGroup container, int position, Object object)  

			        {
			        	
			        	container.removeView((View) object);
			        }
		
		}

	/**
	 * Decodes an image file in two passes and returns it stretched to exactly pixelW x pixelH, or
	 * null if decoding fails. The first pass reads only the size; the second subsamples to save
	 * memory before the final scale.
	 */
	private Bitmap  decodeScaledBitmap(String destFile, int pixelW, int pixelH) {   
		
		 BitmapFactory.Options opt = new BitmapFactory.Options();  
		 
		 // With inJustDecodeBounds set, decodeFile allocates no pixels and only fills outWidth and
		 // outHeight.
		 opt.inJustDecodeBounds = true;  
		 opt.inPreferredConfig = Bitmap.Config.ARGB_8888;  
		 BitmapFactory.decodeFile(destFile, opt);   
		 
		 
		 int bmpWidth = opt.outWidth;
		 
		 int bmpHeight = opt.outHeight;  
		 
		 Log.e("iMVR", "width:" + bmpWidth + "height:" + bmpHeight);
		 
		 // Must be cleared, or the second decode would also return no bitmap.
		 opt.inJustDecodeBounds = false;
		 // The ratio is source over target, the smaller of the two, truncated to an int; an
		 // inSampleSize of 0 or 1 means no subsampling. For example, a 3840x2880 file with a
		 // 1920x1440 target gives 2, while a 1280x720 file is decoded at full size.
		 opt.inSampleSize = (int) Math.min(bmpWidth/(float)pixelW, bmpHeight/(float)pixelH);
		 Bitmap bmp = decodeBitmap(destFile, opt);
		 if (bmp == null) return null;
		 		  
		 // The output is always the requested size whatever the source shape, so a 1280x720 file
		 // asked for at 1920x1440 is stretched vertically.
		 bmp = Bitmap.createScaledBitmap(bmp,  
		  pixelW,pixelH,  
		  true);  
		 return bmp;
		 
}
	  	
	    /**
	     * Returns whatever BitmapFactory gives, including null for an unreadable or missing file.
	     */
	    private static Bitmap decodeBitmap(String pathName, BitmapFactory.Options opts) {    
		   		
			Bitmap b = BitmapFactory.decodeFile(pathName, opts); 
			return b;
	    }
	    
	    
	    /**
	     * Six result metrics with four values each: level, the raw score ("levelyes"), group and
	     * who. loadResultPrefs and saveResultPrefs map them to the same names without the g_
	     * prefix.
	     */
	    private int   g_exposureofscalplevel=0, g_exposureofscalplevelyes = 0, g_exposuregroup = 0, g_exposurewho = 0;
	    private int   g_hairdensitylevel=0, g_hairdensitylevelyes = 0, g_hairdensitygroup = 0, g_hairdensitywho = 0;
	    private int   g_hairporelevel=0, g_hairporelevelyes = 0, g_hairporegroup = 0, g_hairporewho = 0;
	    private int   g_hairthicknesslevel=0, g_hairthicknesslevelyes = 0, g_hairthicknessgroup = 0, g_hairthicknesswho = 0;
	    private int   g_kerationofscalplevel=0, g_kerationofscalplevelyes = 0, g_kerationgroup = 0, g_kerationwho = 0;
	    private int   g_scalpstatuslevel=0, g_scalpstatuslevelyes = 0, g_scalpstatusgroup = 0, g_scalpstatuswho = 0;
	    private int   g_languagesetting=0,g_cameratype=0;
	    
	    /**
	     * Filled by loadWifiPrefs; onCreate uses g_wifimode to decide whether to search for the
	     * camera.
	     */
	    private String    g_wifiip=null, g_wifissid=null, g_wifipwd=null;
	    private int       g_wifichannel = 6, g_wifimode = 0, g_wififinddevice=0;
	    
	 
		/**
		 * Sets the app locale from the stored language number. 0 to 4 map to English, Simplified
		 * Chinese, Traditional Chinese, Japanese and French, and any other value uses the device
		 * default. With no saved preference, loadLanguagePref yields 1, so Simplified Chinese is
		 * used.
		 */
		private void 	applyLocale(Context context)
		{    

			Resources res = getResources();
			loadLanguagePref();
			Log.e("iMVR", "g_english:" + g_languagesetting);   
			Configuration config = res.getConfiguration();    
			DisplayMetrics dm = res.getDisplayMetrics();  
		    switch (g_languagesetting)
		    {
		    case 0:
		    	config.locale = Locale.ENGLISH;   
		    	break;
		    case 1:
		    	config.locale = Locale.SIMPLIFIED_CHINESE;
		    	break;
		    case 2:
		    	config.locale = Locale.TRADITIONAL_CHINESE; 
		    	break;
		    case 3:
		    	config.locale = Locale.JAPANESE;
		    	break;
		    case 4:
		    	config.locale = Locale.FRENCH;
		    	break;
		    default:
		    	config.locale = Locale.getDefault();  
		    }
		    
		    Log.e("iMVR",  "configuration==" + config.locale );
		    
		    // Updates this activity's Resources in place, so later getString calls and layout
		    // inflation pick up the chosen locale.
		    res.updateConfiguration(config, dm); 
		}		
	    
	    
	    /**
	     * Copies a captured image to <userDir>/hairs/density.jpg, records it as the current file,
	     * then leaves for HairdensityAnalyze. If the copy fails it returns early: the activity
	     * stays open and only the in-memory captureStatus has changed.
	     */
	    void handleAutoAnalyze(String srcFile)	{
	    	 captureStatus = 1;
	    	 String destFile = userDir + "/hairs" + "/density.jpg";
	    	 if (!copyFile(srcFile, destFile)) return;
	    	 filename = destFile;
	    	
	    	 Log.e("iMVR", "HandleAutoAnalyze->g_filename:" + filename);
	   	    // Saved before finish, since the in-memory fields are lost with the activity.
	   	    saveCaptureState();	 
	   	 
	        // The stream is closed before the next screen starts so the camera is released first.
	        stopStreaming () ;
			Intent intent= new Intent();   
			intent.setClass(Hairdensity.this, HairdensityAnalyze.class);       
			startActivity(intent);
		    finish();
	    }
	    

	

		final private class DelayedVideoStart implements Runnable {     // starts the video after a short delay
			public void run () {
		   	 try {
					 // The sleep runs on a background thread, so the UI thread is never blocked
					 // while waiting to connect.
					 Thread.sleep(200);
					 video.connect();
				 } 
				 catch (Exception e) {
					 e.printStackTrace();
				 }	
			}
		}
	  
		
	/**
	 * Its run starts a further thread running DelayedVideoStart, so video.connect always happens
	 * off the UI thread.
	 */
	final	private class VideoStartTask implements Runnable {
		public void run() {
			(new Thread(new DelayedVideoStart())).start(); 
		}
	} 
	
	
    /**
     * Deletes a file or a whole directory tree depth-first, because a directory must be empty
     * before it can be deleted. It returns false only when the path does not exist. It returns
     * true even if some delete call fails.
     */
    boolean  deleteRecursive(File fd) {
        if (!fd.exists())
            return false;
        if (fd.isFile()) {
            fd.delete();
        } else if (fd.isDirectory()) {
            File[] files = fd.listFiles();
            for (int i = 0; i < files.length; i++)
                deleteRecursive(files[i]);
        }
        fd.delete();
        return true;
    }
    
	/**
	 * Copies a readable regular file byte for byte, replacing any file at newPath, and returns
	 * whether the copy finished. Missing, non-file or unreadable sources return false before
	 * newPath is touched. An exception during the copy also returns false but may leave a partial
	 * newPath.
	 */
	private boolean copyFile(String oldPath, String newPath) {   
	
        try {   
            int byteread = 0;   
            File oldfile = new File(oldPath);   
            if (!oldfile.exists()) {  //文件不存在时   
                Log.e("--Method--", "copyFile:  oldFile not exist.");   
                return false;   
            } else if(!oldfile.isFile()) {   
                Log.e("--Method--", "copyFile:  oldFile not file.");      
                return false;   
            } else if(!oldfile.canRead()) {   
                Log.e("--Method--", "copyFile:  oldFile cannot read.");   
                return false;   
            }   
           
           
            // try-with-resources closes both streams whether the loop ends normally or throws.
            try (FileInputStream fis = new FileInputStream(oldPath);   
                    FileOutputStream fos = new FileOutputStream(newPath)) {   
           
                byte[] buffer = new byte[1024];   
           
                while ((byteread = fis.read(buffer)) != -1) {   
                    fos.write(buffer, 0, byteread);   
                }   
                fos.flush();
            }   
        }        
        catch (Exception e) {   
            e.printStackTrace();   
            return false;   
        }
        return true;
    }   

    void sendCommand (int cmd)   {                     // if we are streaming, send a command to the video stream. Else just do nothing.
		if (streaming)  {
			video.sendCommand (cmd, 2);  
		}
	}
    
    /**
     * Reads the camera connection settings from the "tcfcamera" preferences, using the given
     * defaults for missing keys; it always returns true.
     */
    private boolean	loadWifiPrefs() {
		SharedPreferences pref = getSharedPreferences("tcfcamera", MODE_PRIVATE);	
		g_cameratype = pref.getInt("cameratype", 0);		
		g_wifiip = pref.getString("wifiip", "192.168.1.1");		
		g_wifissid = pref.getString("wifissid", "mrk001");		
		g_wifipwd = pref.getString("wifipwd", "88888888");
		g_wifichannel = pref.getInt("wifichannel", 6);	
		g_wifimode = pref.getInt("wifimode", 0);			
		g_wififinddevice = pref.getInt("wififinddevice", 0);			
		return true;
	}
	
	/**
	 * Takes the text after the last dot, lowercased: "IMG.JPG" gives "jpg" and matches, while
	 * "a.jpeg" does not. With no dot, lastIndexOf gives -1, so the whole name is compared.
	 */
	private boolean	isImageFile(String fileName)	{
		String ext = fileName.substring(fileName.lastIndexOf(".") + 1, fileName.length()).toLowerCase();
		return (ext.equals("jpg")  || ext.equals("bmp"));
	}
	
	
	
	
	
	
	/**
	 * Capture state kept in the "tcf" preferences. index holds the density score shown when
	 * confirm is 1, and width and high give the decode size for the result image.
	 */
	private String	filename="test.jpg";
	private int			captureStatus=0;
	private int			confirm=0;
	private int        index=0, group=0, pos=0, width=0,high=0;
	private float      distance=0;
	private String userPhone = "10000";
	
	/**
	 * Reads the same keys that saveCaptureState writes; the key names in the two methods must stay
	 * in step.
	 */
	private boolean loadCaptureState()	{	 
		SharedPreferences pref = getSharedPreferences("tcf", MODE_PRIVATE);
		language = pref.getInt("language",  0);        
		filename = pref.getString("filename","test.jpg");          
		captureStatus = pref.getInt("capturestatus",  0);      
		confirm = pref.getInt("confirm",  0);      
		index = pref.getInt("index",  0);    
	
		group = pref.getInt("group",  0); 
		pos = pref.getInt("pos",  0); 
		width = pref.getInt("width",  0);  
		high = pref.getInt("high",  0); 
		distance = pref.getFloat("distance",  (float) 0.0);     
		return true;  
	}
	/**
	 * Loads all 24 result values. onCreate needs this before saveResultPrefs, which rewrites every
	 * key from these fields.
	 */
	private boolean		loadResultPrefs()		{
		
		SharedPreferences pref = getSharedPreferences("tcfhairresult", MODE_PRIVATE);
		g_exposureofscalplevel = pref.getInt("exposureofscalplevel", 0);
		g_exposureofscalplevelyes = pref.getInt("exposureofscalplevelyes", 0);
		g_exposuregroup = pref.getInt("exposuregroup", 0);
		g_exposurewho = pref.getInt("exposurewho", 0);
		g_hairdensitylevel = pref.getInt("hairdensitylevel", 0);
		g_hairdensitylevelyes = pref.getInt("hairdensitylevelyes", 0);
		g_hairdensitygroup = pref.getInt("hairdensitygroup", 0);
		g_hairdensitywho = pref.getInt("hairdensitywho", 0);
		g_hairporelevel = pref.getInt("hairporelevel", 0);
		g_hairporelevelyes = pref.getInt("hairporelevelyes", 0);
		g_hairporegroup = pref.getInt("hairporegroup", 0);
		g_hairporewho = pref.getInt("hairporewho", 0);
		g_hairthicknesslevel = pref.getInt("hairthicknesslevel", 0);
		g_hairthicknesslevelyes = pref.getInt("hairthicknesslevelyes", 0);
		g_hairthicknessgroup = pref.getInt("hairthicknessgroup", 0);
		g_hairthicknesswho = pref.getInt("hairthicknesswho", 0);
		g_kerationofscalplevel = pref.getInt("kerationofscalplevel", 0);
		g_kerationofscalplevelyes = pref.getInt("kerationofscalplevelyes", 0);
		g_kerationgroup = pref.getInt("kerationgroup", 0);
		g_kerationwho = pref.getInt("kerationwho", 0);
		g_scalpstatuslevel = pref.getInt("scalpstatuslevel", 0);
		g_scalpstatuslevelyes = pref.getInt("scalpstatuslevelyes", 0);
		g_scalpstatusgroup = pref.getInt("scalpstatusgroup", 0);
		g_scalpstatuswho = pref.getInt("scalpstatuswho", 0);		
		
		return true;
	}	
	/**
	 * Falls back to 1 when no language was ever stored.
	 */
	private boolean	loadLanguagePref()	{
		SharedPreferences pref = getSharedPreferences("tcflanguageconfig", MODE_PRIVATE);
		g_languagesetting = pref.getInt("language", 1);
		return true;
	}
	/**
	 * The phone value names the user's folder under the download directory, so the default "10000"
	 * gives a shared Download/10000 tree.
	 */
	private boolean          loadUserPhone()	{
	
		SharedPreferences pref = getSharedPreferences("tcfuserconfig", MODE_PRIVATE);		
	    userPhone = pref.getString("userphone", "10000");	
		return true;
	}
	
	/**
	 * commit writes synchronously, so the values are stored before the startActivity and finish
	 * calls that follow it in handleAutoAnalyze.
	 */
	private boolean	saveCaptureState()	{
		SharedPreferences pref = getSharedPreferences("tcf", MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putInt("language", language);
		editor.putString("filename", filename);
		editor.putInt("capturestatus", captureStatus);		
		editor.putInt("confirm", confirm);	
	
		editor.putInt("index", index);		
		editor.putInt("group", group);	
		editor.putInt("pos", pos);		
		editor.putInt("width", width);	
		editor.putInt("high", high);	
		editor.putFloat("distance", distance);
			
		editor.commit();		
		return true;
	}
	
	
	/**
	 * Writes all 24 result keys from the fields, not only the ones changed, so the fields must
	 * hold loaded values first.
	 */
	private boolean	saveResultPrefs()	{
		
		SharedPreferences pref = getSharedPreferences("tcfhairresult", MODE_PRIVATE);
	
		SharedPreferences.Editor editor = pref.edit();
		editor.putInt("exposureofscalplevel", g_exposureofscalplevel);
		editor.putInt("exposureofscalplevelyes", g_exposureofscalplevelyes);
		editor.putInt("exposuregroup", g_exposuregroup);
		editor.putInt("exposurewho", g_exposurewho);
		editor.putInt("hairdensitylevel", g_hairdensitylevel);
		editor.putInt("hairdensitylevelyes", g_hairdensitylevelyes);
		editor.putInt("hairdensitygroup", g_hairdensitygroup);
		editor.putInt("hairdensitywho", g_hairdensitywho);
		editor.putInt("hairporelevel", g_hairporelevel);
		editor.putInt("hairporelevelyes", g_hairporelevelyes);
		editor.putInt("hairporegroup", g_hairporegroup);
		editor.putInt("hairporewho", g_hairporewho);
		editor.putInt("hairthicknesslevel", g_hairthicknesslevel);
		editor.putInt("hairthicknesslevelyes", g_hairthicknesslevelyes);
		editor.putInt("hairthicknessgroup", g_hairthicknessgroup);
		editor.putInt("hairthicknesswho", g_hairthicknesswho);
		editor.putInt("kerationofscalplevel", g_kerationofscalplevel);
		editor.putInt("kerationofscalplevelyes", g_kerationofscalplevelyes);
		editor.putInt("kerationgroup", g_kerationgroup);
		editor.putInt("kerationwho", g_kerationwho);
		editor.putInt("scalpstatuslevel", g_scalpstatuslevel);
		editor.putInt("scalpstatuslevelyes", g_scalpstatuslevelyes);
		editor.putInt("scalpstatusgroup", g_scalpstatusgroup);
		editor.putInt("scalpstatuswho", g_scalpstatuswho);
	
		editor.commit();			
		return (true);
	}
	
    /**
     * Re-checks the storage state on each call, so folders built from separate calls assume the
     * state did not change between them.
     */
    private String getDownloadDir()	
	{
		File sdcardDir = getFilesDir();
		boolean sdCardExist = Environment.getExternalStorageState().equals(
		Environment.MEDIA_MOUNTED); 
		if (sdCardExist)
			sdcardDir = Environment.getExternalStorageDirectory();
		// The result is the external storage root, or the app's own folder when storage is not
		// mounted, plus "/Download". All per-user folders below are built from it.
		return (sdcardDir.toString() + "/Download");  	
	}
    

    /**
     * Returns at once; the connection is made about 200 ms later on another thread, so code after
     * this call must not expect a connected video.
     */
    private void startVideoDelayed () {
		(new Thread (new VideoStartTask())).start();         // create a thread to delay the start of getting images.  
	}
    
    
   /**
    * Repeated calls are no-ops while streaming; the stream is opened before playback starts.
    */
   final void startStreaming ()   {
		if (streaming)
			return;
			streaming = true;

			video.openStream();
			video.startPlay();
			
		}
	  
    /**
     * Undoes startStreaming in reverse order and only when streaming, so calling it twice does
     * nothing the second time.
     */
    final void stopStreaming ()   {
		if (streaming)   {
					video.stopPlay();                                   // stop displaying surfaceView.
					video.closeStream();                                     // stop getting video stream.
					streaming = false;
			   }
		} 
		
	  
	@Override
	protected void onCreate(Bundle savedInstanceState) {	
		super.onCreate(savedInstanceState);	
		
		
		// requestWindowFeature has to come before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,  
		WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		Context context= getApplicationContext();
		// Runs before setContentView so the inflated layout uses the chosen locale.
		applyLocale(context);
		
	
		setContentView(R.layout.hair_loss_fragment);
		

		
		// Both loads must precede the confirm check below, which reads confirm, index, width and
		// high and then saves all results.
		loadCaptureState();
		loadResultPrefs();
		backButton = (Button)(findViewById(R.id.btn_to_back));
		mainButton = (Button)(findViewById(R.id.btn_to_main));

		
	
		bgImage = (ImageView)(findViewById(R.id.bg_image));
		surfaceView = (SurfaceView)(findViewById(R.id.surfaceView1));
		surfaceView.setFocusable(true);
		  surfaceView.setFocusableInTouchMode(true);
		surfaceView.setVisibility (View.VISIBLE);

		startLayout  = (RelativeLayout)findViewById(R.id.uzone_diagnosis_start); 
		pictureLayout  = (RelativeLayout)findViewById(R.id.uzone_diagnosis_picture); 
	
		loadUserPhone();
		userDir = getDownloadDir() + "/" + userPhone; 
		File userFolder = new File(userDir);
		if (!userFolder.exists())
			userFolder.mkdirs();	
		
		String hairsDir = getDownloadDir() + "/" + userPhone + "/hairs"; 
		File hairsFolder = new File(hairsDir);
		if (!hairsFolder.exists())
			hairsFolder.mkdirs();	
	
		// ucount 1 to 6 creates folders 10, 20, 30, 40, 50 and 60 under the user folder; photoDir
		// below uses folder 20.
		for (int ucount = 1; ucount < 7; ucount++)
		{ String dir = getDownloadDir() + "/" +  userPhone +  "/" + Integer.toString(ucount * 10); 
		File groupFolder = new File(dir);
		if (!groupFolder.exists())
			groupFolder.mkdirs();		
		}
		
		photoDir = getDownloadDir() + "/" +  userPhone +  "/20"; 
		// The Video is given the surface to draw on, the handler for its messages, and the capture
		// folder.
		video = new Video(surfaceView, handler, photoDir, "192.168.1.1");
		   video.setSavePath(photoDir);
		   video.setSaveEnabled(true);		
		   
		   loadWifiPrefs();
		   Log.e("iMVR", "g_wifimode:" + g_wifimode);
			// A non-zero mode makes onCreate search for the camera synchronously; findDevice
			// returning 1 means it was found, and any other value only shows a toast.
			if (g_wifimode != 0)	{   
			   video.setWifiMode(g_wifimode);
			   if(video.findDevice() == 1)
			   {
				   Log.e("iMVR", "Find device ok!");
			   } 
			   else 
			  {
				   Toast  toast = Toast.makeText(getApplicationContext(), "Router/Hotspot Mode: No Device!", Toast.LENGTH_LONG); 
			       toast.setGravity(Gravity.CENTER,0,0); 
			       toast.show();  
			   }
			}
		  // The later call replaces the fill-parent params, so the surface ends up 1x1 pixel at
		  // the top left.
		  surfaceView.setLayoutParams(new RelativeLayout.LayoutParams ( ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT)); 
    		RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(1, 1);
   		    rlp.leftMargin = 0;
   		    rlp.topMargin = 0;
   		    surfaceView.setLayoutParams(rlp);
        
		
		guideText = (TextView) findViewById(R.id.uzone_guide);
		String hairDensity = getString(R.string.HairDensity);  
		String measurePoint = getString(R.string.MeasurePoint);
		guideText.setText(hairDensity + " " + measurePoint);
		
		titleText= (TextView) findViewById(R.id.diagnosis_result_title);
		hairDensity = getString(R.string.HairDensity);  
		String results = getString(R.string.Results);
		titleText.setText(hairDensity + " " + results);

		resultSubText= (TextView) findViewById(R.id.diagnosis_result_sub_result);
		resultSubText.setText(R.string.BeforeAnalysis);
		subTitleText= (TextView) findViewById(R.id.diagnosis_result_sub_title);
		subTitleText.setText(R.string.HairDensityDefault);
		resultText = (TextView) findViewById(R.id.diagnosis_result_text);
		diagnosisButton = (TextView) findViewById(R.id.diagnosis_btn);
		toggleImgButton = (TextView) findViewById(R.id.toggle_img_btn);
	    pictureButton = (TextView) findViewById(R.id.picture_btn);
	    deletePictureButton = (TextView) findViewById(R.id.delpicture_btn);
		pictureButton.setClickable(true);
		deletePictureButton.setClickable(true);
		diagnosisButton.setClickable(true);
		toggleImgButton.setClickable(true);
		
		// At start only the picture button is enabled; delete, diagnosis and image toggle stay
		// disabled.
		pictureButton.setEnabled(true);
		deletePictureButton.setEnabled(false);		
		diagnosisButton.setEnabled(false);
		toggleImgButton.setEnabled(false);
		resultText.setVisibility(View.INVISIBLE);
		
		 viewPager = (ViewPager) findViewById(R.id.pager); 
		 indicatorLayout=(LinearLayout) findViewById(R.id.indicator); 
		
		captureImage = (ImageView)(findViewById(R.id.zone_capture_image));
		cancelButton = (ImageView)(findViewById(R.id.uzone_cancel_button));
		ratingBar =  (RatingBar)(findViewById(R.id.diagnosis_result_star));    // Ratingbar
		ratingBar.setRating(0.0f);
	

		
		 // Shows a stored result once: the image is decoded and the score rated. confirm is then
		 // reset and saved, so the next launch skips this block.
		 if(confirm == 1)
		 {
			 int level = 0;
			 int levelgood=0;
			 int levelcare = 0;
			 int levelintensivecare = 0;
			 
			 Log.e("iMVR", "g_index:" + index);
			 String s_filename = "density.jpg";
			 // This local filename hides the field of the same name and points to density.jpg
			 // directly under the download directory.
			 String filename = getDownloadDir() + "/" + s_filename; 
	
			 
			 int m_screenwidth ;
			 int m_screenheight ;
			 m_screenwidth = width;
			 m_screenheight = high ;
			 // A missing or non-positive stored size falls back to a 1920x1440 decode.
			 if (m_screenwidth <= 0 || m_screenheight <= 0)
			 {
				 m_screenwidth = 1920;
				 m_screenheight = 1440;
			 }

			 Bitmap scaledBitmap = decodeScaledBitmap(filename, m_screenwidth,m_screenheight);
			
			 bgImage.setImageBitmap(scaledBitmap);
			
			 confirm   = 0;
		     saveCaptureState();
			
			 // Score bands: 120 and up gives 5 stars, 75 to 119 gives 4, 45 to 74 gives 2, and 0
			 // to 44 gives 1. For example, index 80 shows the care-needed text with 4 stars and
			 // stores level 4. A negative index matches no band, so level stays 0 and the default
			 // texts remain.
			 if (index >= 120 )  {
				 levelgood = 5;
				 subTitleText.setText( R.string.HairDensityGood);
				 String score = String.valueOf(index);
				 String levelstr = getString(R.string.LevelGood);
				 String unit = getString(R.string.DensityUnit);
				 resultSubText.setText(levelstr + "  (" + score + "  " + unit + ")" );
				 ratingBar.setRating(5.0f);	
				 level = levelgood; 
			 }
			  if (index < 120 && index >= 75)  {
				 levelcare = 4;
				 subTitleText.setText( R.string.HairDensityCareNeeded);
				 String score = String.valueOf(index);
				 String levelstr = getString(R.string.LevelCareNeeded);
				 String  unit = getString(R.string.DensityUnit);
				 resultSubText.setText(levelstr + "  (" + score + "  " + unit + ")" );
				 ratingBar.setRating(4.0f);	
				 level = levelcare;
			 }
			 if (index < 75 && index >= 45)   {
				 levelcare = 2;
				 subTitleText.setText( R.string.HairDensityCareNeeded);
				 String score = String.valueOf(index);
				 String levelstr = getString(R.string.LevelCareNeeded);
				 String  unit = getString(R.string.DensityUnit);
				 resultSubText.setText(levelstr + "  (" + score + "  " + unit + ")" );
				 ratingBar.setRating(2.0f);	
				 level = levelcare;
			 }	
			 if (index < 45 && index >= 0)   {
				 levelintensivecare = 1;
				 subTitleText.setText( R.string.HairDensityIntensiveCare);
				 String score = String.valueOf(index);
				 String levelstr = getString(R.string.LevelIntensiveCare);
				 String  unit = getString(R.string.DensityUnit);
				 resultSubText.setText(levelstr + "  (" + score + "  " + unit + ")" );
				 ratingBar.setRating(1.0f);		
				 level = levelintensivecare;
			 }	
			 // Only the hair-density entries are changed before all result preferences are
			 // rewritten.
			 g_hairdensitylevel  = level;
			 // The raw score is stored next to the level; group and who are zeroed for this
			 // metric.
			 g_hairdensitylevelyes = index;
			 g_hairdensitygroup = 0;
			 g_hairdensitywho = 0;
			 saveResultPrefs();		 
		 } 	 
	
		// Each listener is handed this activity.
		backButton.setOnClickListener(new HairdensityBackClickListener (this));
		mainButton.setOnClickListener(new HairdensityMainClickListener (this));
		cancelButton.setOnClickListener(new HairdensityCancelClickListener (this));
	
	
		// Capture preview and cancel button start hidden.
		captureImage.setVisibility(View.INVISIBLE); 
		cancelButton.setVisibility(View.INVISIBLE); 
	
		bgImage.setOnClickListener(new HairdensityCaptureClickListener (this));
		
		diagnosisButton.setOnClickListener(new AnalyzeClickListener (this));
		toggleImgButton.setOnClickListener(new HairdensityShowPhotoClickListener (this));
		pictureButton.setOnClickListener(new HairdensityPictureClickListener (this));
		deletePictureButton.setOnClickListener(new HairdensityDeletePictureClickListener (this));
		viewPager.setOnPageChangeListener(new HairdensityPageListener (this));
		
		// Started last, after the handler, views and listeners are ready for the video's messages.
		startVideoDelayed ();
   }
	
	@Override
	 public boolean onKeyDown(int keyCode, KeyEvent event) {	
		// Back and Home both stop the stream and return to
		// FuncActivity, and the event still goes to super.
		if(keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME)
		{
		    stopStreaming ();		
			Intent intent= new Intent();   
			intent.setClass(Hairdensity.this, FuncActivity.class);
			startActivity(intent);
		    finish();
		}
		 return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A no-op when handleAutoAnalyze or onKeyDown has already stopped the stream.
		stopStreaming ();
	}
}
