/*
 * Runs one hair-pore measurement screen: it restores saved state, prepares per-user folders under
 * a download directory, and builds a Video object that streams into a SurfaceView and saves
 * captures to the user's "60" folder. Saved images in that folder are listed into a ViewPager with
 * one indicator dot each. When onCreate finds a confirmed sample (confirm == 1), the chosen
 * drawable is mapped to a hair-pore level, group and sample number, which are shown and written to
 * the "tcfhairresult" preferences. Streaming is started and stopped only through startCapture and
 * stopCapture, which share the streaming flag, and the video connection is opened on a background
 * thread after the layout is set up.
 */
package com.cyrovik.hairscalp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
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
import android.view.View.OnClickListener;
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

/**
 * Screen for the hair-pore measurement. It shows the live feed, starts a capture, lets the user
 * confirm a sample image, and then hands off to HairporeAnalyze. All state goes through
 * SharedPreferences, so every hand-off saves first and then calls finish().
 */
public class Hairpore extends Activity {

	private boolean debugFlag = false;
	public Button btnToBack;
	public Button btnToMain;
	public ImageView bgImage;
	SurfaceView surfaceView;
	RelativeLayout startZone;
	RelativeLayout pictureZone;
	public TextView diagnosisButton; 
	public TextView toggleImgButton; 
	public TextView pictureButton; 
	public TextView delPictureButton; 
	/**
	 * Holds one page per saved image. It is rebuilt by setupPager whenever the image list is
	 * scanned again.
	 */
	private ViewPager viewPager;
	private LinearLayout indicatorLayout;
	/**
	 * One dot per page, in the same order as pagePaths. setupPager rebuilds it, and the array
	 * length always equals imageCount at that point.
	 */
	ImageView[] indicatorDots;
	private ImagePagerAdapter pagerAdapter;
	public ImageView zoneCaptureImage;
	public ImageView cancelButton;
	public TextView guideText;
	public TextView resultTitle;
	public TextView resultSubResult;
	public TextView resultSubTitle;
	public TextView resultText;
	private RatingBar ratingBar;
    /**
     * Loaded from and saved back to the "tcf" store together with the capture fields. It is
     * separate from languageConfig, which picks the UI locale.
     */
    public int language = 0;	

	/**
	 * Created once in onCreate. All stream calls go through startCapture, stopCapture and
	 * sendCommand, which check streaming first.
	 */
	Video video;
	/**
	 * True only between an openStream/startPlay pair and the matching stopPlay/closeStream, so a
	 * repeated start or stop does nothing.
	 */
	boolean streaming = false;
    String saveDir = null;
    /**
     * Passed to the Video constructor, so messages from the video layer come back to this activity
     * through it.
     */
    private Handler handler = new HairporeMessageHandler(this);
    /**
     * The per-user folder <download dir>/<userPhone>, set in onCreate. handleAutoAnalyze builds
     * its fixed destination path from it.
     */
    private String baseDir;

    /**
     * Set to 0 by setupPager, which matches the first dot drawn with the selected style.
     */
    int imageIndex = 0;
    int imageCount = 0;
    /**
     * Static so the inner adapter and every instance of this screen read the same list. setupPager
     * replaces it with each scan.
     */
    static List<String> pagePaths;

	private String filename = "test.jpg"; 
	/**
	 * Saved with the rest of the "tcf" state. handleAutoAnalyze sets it to 1 before it hands off.
	 */
	private int captureStatus = 0;
    /**
     * When it is 1 at onCreate, a sample image was confirmed. It is reset to 0 and saved right
     * away so the result is applied only once.
     */
    private int confirm = 0;
    /**
     * Holds a drawable resource id. onCreate shows it in bgImage and compares it against the
     * sample drawables to pick the result.
     */
    private int index = 0;
    private int group = 0;
    private int pos = 0;
    private int width = 0;
    private int high = 0;
    private float distance = 0.0f;
    private String userPhone = "10000";

    /**
     * Each measure has four values: Level, LevelYes, Group and Who. This screen changes only the
     * hairPore set. The others are loaded and written back unchanged, because saveHairResult
     * rewrites every key in the store.
     */
    private int exposureOfScalpLevel = 0;
    private int exposureOfScalpLevelYes = 0;
    private int exposureGroup = 0;
    private int exposureWho = 0;

    private int hairDensityLevel = 0;
    private int hairDensityLevelYes = 0;
    private int hairDensityGroup = 0;
    private int hairDensityWho = 0;

    private int hairPoreLevel = 0;
    private int hairPoreLevelYes = 0;
    private int hairPoreGroup = 0;
    private int hairPoreWho = 0;
    
    private int hairThicknessLevel = 0;
    private int hairThicknessLevelYes = 0;
    private int hairThicknessGroup = 0;
    private int hairThicknessWho = 0;
    
    private int kerationOfScalpLevel = 0;
    private int kerationOfScalpLevelYes = 0;
    private int kerationGroup = 0;
    private int kerationWho = 0;

    private int scalpStatusLevel = 0;
    private int scalpStatusLevelYes = 0;
    private int scalpStatusGroup = 0;
    private int scalpStatusWho = 0;
    
    /**
     * Read from its own "tcflanguageconfig" store. With no stored value it is 1, which
     * applyLanguage maps to Simplified Chinese.
     */
    private int languageConfig = 0;
    /**
     * Filled by loadWifiConfig. Of these values, only wifiMode is read in this class.
     */
    private int cameraType = 0;
    private String wifiIp = null;
    private String wifiSsid = null;
    private String wifiPwd = null;
    private int wifiChannel = 6;
    private int wifiMode = 0;
    private int wifiFindDevice = 0;
	
	/**
	 * Reads languageConfig and writes the matching locale into the app Resources configuration.
	 * onCreate calls it before setContentView, so the layout and the getString calls that follow
	 * use the chosen language.
	 */
	private void applyLanguage(Context context)
	{
		Resources resources = this.getResources();
		loadLanguageConfig();
		Log.e("iMVR","g_english:"+languageConfig);
		Configuration config = resources.getConfiguration();
		DisplayMetrics dm = resources.getDisplayMetrics();
		// stored language index -> locale, anything else falls back to the system locale
		switch(languageConfig){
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
			break;
		}
		Log.e("iMVR","configuration=="+config.locale);
		// The change applies to later resource lookups through these Resources. Views already
		// inflated keep their text.
		resources.updateConfiguration(config, dm);
	}

    /**
     * Children are removed depth-first, because File.delete on a non-empty directory fails. The
     * method returns true whenever the file existed, even if some deletes failed, and false only
     * when the path was absent.
     */
    boolean deleteRecursive(File file) {
    	if(file.exists()){
    		if(file.isFile()){
    			file.delete();
    		}else if(file.isDirectory()){
    			File files[]=file.listFiles();
    			for(int i=0;i<files.length;i++){
    				this.deleteRecursive(files[i]);
    			}
    		}
    		file.delete();
    		return true;
    	}else
    		return false;
    }

    /**
     * Copies byte by byte through a 1024-byte buffer and returns true only when every read and
     * write succeeded. Example: a 2500-byte file takes reads of 1024, 1024 and 452 bytes, then
     * read returns -1. A missing, non-regular or unreadable source returns false before anything
     * is opened. Any exception, such as a missing destination folder, is printed and returns
     * false.
     */
    private boolean copyFile(String oldPath, String newPath) {
    	try {
    		File file = new File(oldPath);
    		if(!file.exists()) { 
    			Log.e("--Method--", "copyFile:  oldFile not exist."); 
    			return false; 
    		}else if (!file.isFile()) { 
    			Log.e("--Method--", "copyFile:  oldFile not file."); 
    			return false; 
    		}else if (!file.canRead()) { 
    			Log.e("--Method--", "copyFile:  oldFile cannot read."); 
    			return false; 
    		} 
    	    // Try-with-resources closes both streams even when a write throws. Opening the
    	    // FileOutputStream creates or truncates the destination, so an existing file there is
    	    // replaced.
    	    try (FileInputStream fileInputStream = new FileInputStream(oldPath); 
    	    		FileOutputStream fileOutputStream = new FileOutputStream(newPath)) {
    	    	byte[] buffer = new byte[1024];
    	    	int length;
    	    	while ((length = fileInputStream.read(buffer)) != -1){
    	    		fileOutputStream.write(buffer, 0, length);
    	    	}
    	    	fileOutputStream.flush();
    	    }
    	    return true;
    	} catch (Exception e) {
      		e.printStackTrace(); 
      		return false;
    	}
    }
    
    /**
     * Rescans saveDir and rebuilds the adapter and the dots. It returns -1 when no image
     * qualifies, and in that case it leaves the current adapter and dots as they are; otherwise it
     * returns 0. The imgIndex argument is not read, and the pager always restarts at page 0.
     * Example: three qualifying files give imageCount 3 and three dots, with only the first drawn
     * as circle_ic.
     */
    int setupPager(int imgIndex) {
    	imageIndex = 0;
    	pagePaths = listImagePaths();
    	imageCount = pagePaths.size();
    	
        if( imageCount == 0 ) return(-1);
        
    	pagerAdapter = new ImagePagerAdapter();
        viewPager.setAdapter(pagerAdapter);

    	// Old dots are removed before the new array is filled, so the row never shows more dots
    	// than there are pages.
    	indicatorLayout.removeAllViews();
    	indicatorLayout.removeAllViewsInLayout();
    	indicatorLayout.destroyDrawingCache();
    	indicatorDots = new ImageView[imageCount]; 
        for (int i = 0; i < indicatorDots.length; i++) { 
          ImageView indicatorDot = new ImageView(this); 
          indicatorDot.setLayoutParams(new ViewGroup.LayoutParams(3, 3)); 
          indicatorDots[i] = indicatorDot;
          indicatorDot.setBackgroundResource((i == 0) ? R.drawable.circle_ic : R.drawable.circle_2_ic); 
          LinearLayout.LayoutParams laParams = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams( ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)); 
          laParams.leftMargin = 0; 
          laParams.rightMargin = 0; 
          indicatorLayout.addView(indicatorDots[i], laParams); 
        }
        return(0);
    }
    
    /**
     * Takes the text after the last dot, lowercased, and accepts only "jpg" or "bmp". Example:
     * "a.JPG" gives "jpg" and passes; "a.jpeg" and "a.png" fail. A path with no dot makes
     * lastIndexOf return -1, so the whole path is compared instead and is rejected unless it is
     * exactly jpg or bmp.
     */
    private boolean isImageFile(String filepath) {
    	String imageStr = filepath.substring(filepath.lastIndexOf(".") + 1, filepath.length()).toLowerCase(); 
    	if (imageStr.equals("jpg") || imageStr.equals("bmp") ) {
    		return true;
    	}else
    		return false;
    }
	
    /**
     * Reads the camera and network settings from the "tcfcamera" store, using the code's defaults
     * where a key is missing. It always returns true.
     */
    private boolean loadWifiConfig() {
    	SharedPreferences shared = getSharedPreferences("tcfcamera", MODE_PRIVATE);  
        cameraType = shared.getInt("cameratype", 0);
        wifiIp = shared.getString("wifiip", "192.168.1.1");
        wifiSsid = shared.getString("wifissid", "mrk001");
        wifiPwd = shared.getString("wifipwd", "88888888");
        wifiChannel = shared.getInt("wifichannel", 6);
        wifiMode = shared.getInt("wifimode", 0);
        wifiFindDevice = shared.getInt("wififinddevice", 0);
        return true;
    }
    
    /**
     * Reads the same ten keys that saveDiagnosisState writes, so a save and then a load round-trip
     * every field. Missing keys give 0, 0.0 or "test.jpg".
     */
    private boolean loadDiagnosisState() {
    	SharedPreferences shared = getSharedPreferences("tcf", MODE_PRIVATE);  
        language = shared.getInt("language", 0);
        filename = shared.getString("filename", "test.jpg");
        captureStatus = shared.getInt("capturestatus", 0);
        confirm = shared.getInt("confirm", 0);
        index = shared.getInt("index", 0);
        group = shared.getInt("group", 0);
        pos = shared.getInt("pos", 0);
        width = shared.getInt("width", 0);
        high = shared.getInt("high", 0);
        distance = shared.getFloat("distance", 0.0f);
        return true;
    }

    /**
     * Loads all six measures so that the later saveHairResult, which writes every key, keeps the
     * five that this screen does not change.
     */
    private boolean loadHairResult() {
    	SharedPreferences shared = getSharedPreferences("tcfhairresult", MODE_PRIVATE);  
        exposureOfScalpLevel = shared.getInt("exposureofscalplevel", 0);
        exposureOfScalpLevelYes = shared.getInt("exposureofscalplevelyes", 0);
        exposureGroup = shared.getInt("exposuregroup", 0);
        exposureWho = shared.getInt("exposurewho", 0);
        hairDensityLevel = shared.getInt("hairdensitylevel", 0);
        hairDensityLevelYes = shared.getInt("hairdensitylevelyes", 0);
        hairDensityGroup = shared.getInt("hairdensitygroup", 0);
        hairDensityWho = shared.getInt("hairdensitywho", 0);
        hairPoreLevel = shared.getInt("hairporelevel", 0);
        hairPoreLevelYes = shared.getInt("hairporelevelyes", 0);
        hairPoreGroup = shared.getInt("hairporegroup", 0);
        hairPoreWho = shared.getInt("hairporewho", 0);
        hairThicknessLevel = shared.getInt("hairthicknesslevel", 0);
        hairThicknessLevelYes = shared.getInt("hairthicknesslevelyes", 0);
        hairThicknessGroup = shared.getInt("hairthicknessgroup", 0);
        hairThicknessWho = shared.getInt("hairthicknesswho", 0);
        kerationOfScalpLevel = shared.getInt("kerationofscalplevel", 0);
        kerationOfScalpLevelYes = shared.getInt("kerationofscalplevelyes", 0);
        kerationGroup = shared.getInt("kerationgroup", 0);
        kerationWho = shared.getInt("kerationwho", 0);
        scalpStatusLevel = shared.getInt("scalpstatuslevel", 0);
        scalpStatusLevelYes = shared.getInt("scalpstatuslevelyes", 0);
        scalpStatusGroup = shared.getInt("scalpstatusgroup", 0);
        scalpStatusWho = shared.getInt("scalpstatuswho", 0);
        return true;
    }
    
    private boolean loadLanguageConfig() {
    	SharedPreferences shared = getSharedPreferences("tcflanguageconfig", MODE_PRIVATE);  
        languageConfig = shared.getInt("language", 1);
        return true;
    }

    /**
     * The phone value names the per-user folder under the download directory. Without a stored
     * value, every path falls under the default folder "10000".
     */
    private boolean loadUserConfig() {
    	SharedPreferences shared = getSharedPreferences("tcfuserconfig", MODE_PRIVATE);  
        userPhone = shared.getString("userphone", "10000");
        return true;
    }

    /**
     * Uses commit, which writes synchronously, so the values are stored before the next activity
     * is started and reads them. The result of commit is ignored, and the method always returns
     * true.
     */
    private boolean saveDiagnosisState() {
    	SharedPreferences shared = getSharedPreferences("tcf", MODE_PRIVATE);
   		SharedPreferences.Editor editor = shared.edit();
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
     * Writes all 24 keys (six measures times four values) in one commit. A field that was never
     * loaded would be saved as 0, which is why onCreate loads the results first.
     */
    private boolean saveHairResult() {
    	SharedPreferences shared = getSharedPreferences("tcfhairresult", MODE_PRIVATE);
   		SharedPreferences.Editor editor = shared.edit();
   		editor.putInt("exposureofscalplevel", exposureOfScalpLevel);
   		editor.putInt("exposureofscalplevelyes", exposureOfScalpLevelYes);
   		editor.putInt("exposuregroup", exposureGroup);
   		editor.putInt("exposurewho", exposureWho);
   		editor.putInt("hairdensitylevel", hairDensityLevel);
   		editor.putInt("hairdensitylevelyes", hairDensityLevelYes);
   		editor.putInt("hairdensitygroup", hairDensityGroup);
   		editor.putInt("hairdensitywho", hairDensityWho);
   		editor.putInt("hairporelevel", hairPoreLevel);
   		editor.putInt("hairporelevelyes", hairPoreLevelYes );
   		editor.putInt("hairporegroup", hairPoreGroup);
   		editor.putInt("hairporewho", hairPoreWho);
   		editor.putInt("hairthicknesslevel", hairThicknessLevel);
   		editor.putInt("hairthicknesslevelyes", hairThicknessLevelYes);
   		editor.putInt("hairthicknessgroup", hairThicknessGroup);
   		editor.putInt("hairthicknesswho", hairThicknessWho);
   		editor.putInt("kerationofscalplevel", kerationOfScalpLevel);
   		editor.putInt("kerationofscalplevelyes", kerationOfScalpLevelYes);
   		editor.putInt("kerationgroup", kerationGroup);
   		editor.putInt("kerationwho", kerationWho);
   		editor.putInt("scalpstatuslevel", scalpStatusLevel);
   		editor.putInt("scalpstatuslevelyes", scalpStatusLevelYes);
   		editor.putInt("scalpstatusgroup", scalpStatusGroup);
   		editor.putInt("scalpstatuswho", scalpStatusWho);
   		editor.commit();
        return true;
    }
    
	/**
	 * Returns at once. The connection is opened on another thread, so onCreate finishes without
	 * waiting on the network.
	 */
	private void scheduleVideoStart() {
		new Thread(new VideoStartLauncher()).start();
	}
	    
	/**
	 * Only starts a second thread, which does the delayed connect. Nothing here waits for or joins
	 * either thread.
	 */
	private class VideoStartLauncher implements Runnable {
		public void run() {
			new Thread(new DelayedVideoStart()).start();
		}
	}

	// starts the video stream after a short delay
	private class DelayedVideoStart implements Runnable {
		public void run() {
		try {
			// The 200 ms pause runs before connect. Any exception from the sleep or the connect is
			// only printed, so a failed connect leaves the screen open with no stream.
			Thread.sleep(200);
			video.connect();
		} catch (Exception e) {
			e.printStackTrace();
		}
		}
	}
	
    /**
     * The stream is opened before play starts. The streaming flag makes a second call a no-op
     * until stopCapture runs.
     */
    final void startCapture() {
  	  if (streaming != true) {
  	      streaming = true;		      	      
  	      video.openStream();
  		  video.startPlay();
  	  }
    }  

    /**
     * Tears down in the reverse order of startCapture: play stops before the stream closes.
     * onDestroy and every navigation path call it, and the flag makes these repeated calls
     * harmless.
     */
    final void stopCapture() {
  	  if (streaming == true) {
		  video.stopPlay();
	      video.closeStream();
  	      streaming = false;		      	      
  	  }
    }  

    /**
     * Lists the files in saveDir, the user's "60" folder, and keeps jpg or bmp files whose names
     * are longer than 17 characters. Example: "a.jpg" (5 characters) is skipped. The order is
     * whatever listFiles returns, which is not sorted.
     */
    private List<String> listImagePaths() {
    	List<String> imagePaths = new ArrayList<String>();
    	File[] files = new File(saveDir).listFiles(); 
    	int size = files.length;
    	for(int i=0;i<size;i++) { 
      		File f = files[i]; 
      		if( isImageFile(f.getPath()) && f.getName().length() > 17)
      			imagePaths.add(f.getPath()); 
      	} 
    	return imagePaths;
    }

    /**
     * Pages come from the static pagePaths, and the count comes from imageCount. Both are set
     * together in setupPager, so they stay in step.
     */
    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imageCount;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the ImageView itself as the page key, so identity is the
            // correct match here.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        	container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
        	ImageView imageView = new ImageView(Hairpore.this);
        	// Each page builds a new ImageView from the file's URI. destroyItem removes it again
        	// when the pager drops the page.
        	imageView.setImageURI(Uri.fromFile(new File(pagePaths.get(position))));
        	container.addView(imageView);
            return imageView;
        }
    }

    /**
     * Ignored unless streaming; cmd is passed on together with 1.
     */
    public void sendCommand(int cmd) {
    	if( streaming == true ) {
    		video.sendCommand(cmd, 1);
    	}
    }

    /**
     * The image is always copied to the fixed name hairs/hairpore2019.jpg, so each call overwrites
     * the previous one. captureStatus = 1 and the new filename are committed before capture stops
     * and HairporeAnalyze starts. If the copy fails, this screen stays open.
     */
    public void handleAutoAnalyze(String filename) {
		captureStatus = 1;
		String newPath = baseDir+"/hairs/hairpore2019.jpg";
		// On failure the method returns before any save, so captureStatus is 1 only in memory and
		// the stored state is unchanged.
		if (!copyFile(filename,newPath)) return;
		this.filename = newPath;
		Log.e("iMVR","HandleAutoAnalyze->g_filename:"+this.filename);
		saveDiagnosisState();
        // The stream is stopped before the next activity starts, so nothing keeps playing after
        // finish.
        stopCapture();
   		Intent intent = new Intent();
   		intent.setClass(Hairpore.this, HairporeAnalyze.class);
   		startActivity(intent);
   	    finish();
   }
   
    public String getDownloadDir() { 
    	File sdDir = getFilesDir(); 
    	// Only the exact MEDIA_MOUNTED state counts. A read-only or absent volume falls back to
    	// getFilesDir.
    	boolean sdCardExist = Environment.getExternalStorageState().equals( android.os.Environment.MEDIA_MOUNTED);
    	if(sdCardExist) { 
    		sdDir = Environment.getExternalStorageDirectory();
    		}
    	// The result is the external storage root, or the app's own folder when it is not mounted,
    	// followed by /Download. Every per-user path in this screen is built from it.
    	return sdDir.toString() + "/Download"; 
    	}
    
	/**
	 * The order matters here. The window features are requested before setContentView, the locale
	 * is applied before inflation, and the state is loaded before the UI reads confirm and index.
	 * Folders and the Video object are set up before the listeners, and the delayed video connect
	 * is started last, once the views and handler exist.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView, or the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		applyLanguage(getApplicationContext());
		setContentView(R.layout.hair_loss_fragment);
	    loadDiagnosisState();
		btnToBack = (Button) findViewById(R.id.btn_to_back);
		btnToMain = (Button) findViewById(R.id.btn_to_main);
		bgImage = (ImageView) findViewById(R.id.bg_image);
		surfaceView = (SurfaceView) findViewById(R.id.surfaceView1);
		surfaceView.setFocusable(true);
		surfaceView.setFocusableInTouchMode(true);
        surfaceView.setVisibility(View.VISIBLE);
		startZone = (RelativeLayout) findViewById(R.id.uzone_diagnosis_start);
		pictureZone = (RelativeLayout) findViewById(R.id.uzone_diagnosis_picture);

		// Results are loaded before the confirm branch below, which changes only the hairPore
		// values and then saves the whole set.
		loadHairResult();
		loadUserConfig();
		// Example: with the default phone, baseDir is <download dir>/10000, and the hairs folder
		// sits beside the numbered folders inside it.
		baseDir = this.getDownloadDir()+"/"+userPhone;
		File f = new File(baseDir);
		if(!f.exists()){
			f.mkdirs();
		}
		f = new File(this.getDownloadDir()+"/"+userPhone+"/hairs");
		if(!f.exists()){
			f.mkdirs();
		}
		// Creates the folders 10, 20, 30, 40, 50 and 60 (i * 10 for i = 1 to 6). This screen saves
		// to and lists only the 60 folder.
		for (int i = 1 ; i < 7; i++)
		{
			f = new File(this.getDownloadDir()+"/"+userPhone+"/"+Integer.toString(i*10));
			if(!f.exists()){
				f.mkdirs();
			}
		}
		// This one path is both where Video saves captures and what listImagePaths scans, so new
		// captures appear in the pager after setupPager runs.
		saveDir = this.getDownloadDir()+"/"+userPhone+"/60";
		video = new Video(surfaceView, handler, saveDir, "192.168.1.1");
		video.setSavePath(saveDir);
		video.setSaveEnabled(true);
		// The Wi-Fi settings are read after Video is built. A wifiMode of 0 skips the device
		// search; any other value is passed to Video, and a findDevice result other than 1 shows a
		// toast.
		loadWifiConfig();
		Log.e("iMVR", "g_wifimode:"+wifiMode);
		if( wifiMode != 0 )
		{
			video.setWifiMode(wifiMode);
			if( video.findDevice() == 1 ){
				Log.e("iMVR","Find device ok!");
			}else{
				Toast toast = Toast.makeText(getApplicationContext(), "Router/Hotspot Mode: No Device!", Toast.LENGTH_LONG);
	    		toast.setGravity(Gravity.CENTER, 0, 0);
	    		toast.show();
			}
		}

		// The surface is first sized to fill its parent and then shrunk to a 1x1 box at the
		// top-left. It stays that small until a tap on bgImage places it over bgImage.
		surfaceView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
		RelativeLayout.LayoutParams vp = new RelativeLayout.LayoutParams(1, 1);
		vp.leftMargin = 0; 
		vp.topMargin = 0;
		surfaceView.setLayoutParams(vp);

        resultTitle = (TextView) findViewById(R.id.diagnosis_result_title);
        resultSubResult = (TextView) findViewById(R.id.diagnosis_result_sub_result);
        resultSubTitle = (TextView) findViewById(R.id.diagnosis_result_sub_title);
        resultText = (TextView) findViewById(R.id.diagnosis_result_text);
        diagnosisButton = (TextView) findViewById(R.id.diagnosis_btn);
        toggleImgButton = (TextView) findViewById(R.id.toggle_img_btn);
        pictureButton = (TextView) findViewById(R.id.picture_btn);
        delPictureButton = (TextView) findViewById(R.id.delpicture_btn);
        viewPager = (ViewPager)findViewById(R.id.pager);
		indicatorLayout = (LinearLayout) findViewById(R.id.indicator);
        zoneCaptureImage = (ImageView) findViewById(R.id.zone_capture_image);
        cancelButton = (ImageView) findViewById(R.id.uzone_cancel_button);
        guideText = (TextView) findViewById(R.id.uzone_guide);
        String title = getString(R.string.HairPoreStatus) ;
        String label = getString(R.string.MeasurePoint) ;
        // The guide and result titles are each two localized strings joined by a space, built
        // after applyLanguage has set the locale.
        guideText.setText(title+" "+label);
        title = getString(R.string.HairPoreStatus) ;
        label = getString(R.string.Results) ;
        resultTitle.setText(title+" "+label);
        resultSubResult.setText(R.string.BeforeAnalysis);
        resultSubTitle.setText(R.string.HairPoreStatusDefault);
		pictureButton.setClickable(true);
		delPictureButton.setClickable(true);
        diagnosisButton.setClickable(true);
        toggleImgButton.setClickable(true);
        // At start only pictureButton is enabled. The delete, analyze and toggle buttons stay
        // disabled, and the result text is hidden.
        pictureButton.setEnabled(true);
        delPictureButton.setEnabled(false);
    	diagnosisButton.setEnabled(false);
    	toggleImgButton.setEnabled(false);
    	resultText.setVisibility(View.INVISIBLE);
    	ratingBar = (RatingBar)findViewById(R.id.diagnosis_result_star);
    	// The rating stays at 0 unless the confirm branch below finds a matching sample.
    	ratingBar.setRating(0.0f);

    	// a sample image was confirmed: show its stored result and save it
    	if( confirm == 1){
		Log.e("iMVR", "g_index:"+index);
		
		// index is used directly as a drawable resource id, so it must be one of the drawables, as
		// a confirming screen would have saved.
		bgImage.setImageResource(index);
		// confirm is cleared and committed before the matching, so a later restart of this screen
		// does not apply the same sample again.
		confirm = 0;
		saveDiagnosisState();
		// Each sample drawable sets the subtitle, the level text, the rating and the hairPore
		// values. The rating always equals hairPoreLevel, LevelYes is always 1, and Who is the
		// sample number 1 to 5. Levels 5 and 4 show LevelGood, 3 shows LevelCareNeeded, and 2 and
		// 1 show LevelIntensiveCare. These are separate ifs, so every test runs, but only the one
		// matching id changes anything. If none matches, the loaded values are saved back
		// unchanged.
		if( index == R.drawable.hair_sample_hair_pore_status_dandruff_1){
			resultSubTitle.setText(R.string.HairPoreStatusDandruff1);
			resultSubResult.setText(R.string.LevelCareNeeded);
			ratingBar.setRating(3.0f);
			hairPoreWho = 1;
			hairPoreLevel = 3;
			hairPoreLevelYes = 1;
			hairPoreGroup = 0;
		}
		if( index == R.drawable.hair_sample_hair_pore_status_dandruff_2){
			resultSubTitle.setText(R.string.HairPoreStatusDandruff2);
			resultSubResult.setText(R.string.LevelCareNeeded);
			ratingBar.setRating(3.0f);
			hairPoreWho = 2;
			hairPoreLevel = 3;
			hairPoreLevelYes = 1;
			hairPoreGroup = 0;
		}
		if( index == R.drawable.hair_sample_hair_pore_status_dandruff_3){
			resultSubTitle.setText(R.string.HairPoreStatusDandruff3);
			resultSubResult.setText(R.string.LevelCareNeeded);
			ratingBar.setRating(3.0f);
			hairPoreWho = 3;
			hairPoreLevel = 3;
			hairPoreLevelYes = 1;
			hairPoreGroup = 0;
		}
		if( index == R.drawable.hair_sample_hair_pore_status_dandruff_4){
			resultSubTitle.setText(R.string.HairPoreStatusDandruff4);
			resultSubResult.setText(R.string.LevelIntensiveCare);
			ratingBar.setRating(2.0f);
			hairPoreWho = 4;
			hairPoreLevel = 2;
			hairPoreLevelYes = 1;
			hairPoreGroup = 0;
		}
		if( index == R.drawable.hair_sample_hair_pore_status_dandruff_5){
			resultSubTitle.setText(R.string.HairPoreStatusDandruff5);
			resultSubResult.setText(R.string.LevelIntensiveCare);
			ratingBar.setRating(1.0f);
			hairPoreWho = 5;
			hairPoreLevel = 1;
			hairPoreLevelYes = 1;
			hairPoreGroup = 0;
		}
		// The dry samples use group 1, after dandruff at 0. Dry 5 gets level 2, unlike dandruff 5,
		// which gets level 1.
		if( index == R.drawable.hair_sample_hair_pore_status_dry_1){
			resultSubTitle.setText(R.string.HairPoreStatusDry1);
			resultSubResult.setText(R.string.LevelCareNeeded);
			ratingBar.setRating(3.0f);
			hairPoreWho = 1;
			hairPoreLevel = 3;
			hairPoreLevelYes = 1;
			hairPoreGroup = 1;
		}
		if( index == R.drawable.hair_sample_hair_pore_status_dry_2){
			resultSubTitle.setText(R.string.HairPoreStatusDry2);
			resultSubResult.setText(R.string.LevelCareNeeded);
			ratingBar.setRating(3.0f);
			hairPoreWho = 2;
			hairPoreLevel = 3;
			hairPoreLevelYes = 1;
			hairPoreGroup = 1;
		}
		if( index == R.drawable.hair_sample_hair_pore_status_dry_3){
			resultSubTitle.setText(R.string.HairPoreStatusDry3);
			resultSubResult.setText(R.string.LevelCareNeeded);
			ratingBar.setRating(3.0f);
			hairPoreWho = 3;
			hairPoreLevel = 3;
			hairPoreLevelYes = 1;
			hairPoreGroup = 1;
		}
		if( index == R.drawable.hair_sample_hair_pore_status_dry_4){
			resultSubTitle.setText(R.string.HairPoreStatusDry4);
			resultSubResult.setText(R.string.LevelIntensiveCare);
			ratingBar.setRating(2.0f);
			hairPoreWho = 4;
			hairPoreLevel = 2;
			hairPoreLevelYes = 1;
			hairPoreGroup = 1;
		}
		if( index == R.drawable.hair_sample_hair_pore_status_dry_5){
			resultSubTitle.setText(R.string.HairPoreStatusDry5);
			resultSubResult.setText(R.string.LevelIntensiveCare);
			ratingBar.setRating(2.0f);
			hairPoreWho = 5;
			hairPoreLevel = 2;
			hairPoreLevelYes = 1;
			hairPoreGroup = 1;
		}
		// The good samples use group 2. All five give level 5 and LevelGood.
		if( index == R.drawable.hair_sample_hair_pore_status_good_1){
			resultSubTitle.setText(R.string.HairPoreStatusGood1);
			resultSubResult.setText(R.string.LevelGood);
			ratingBar.setRating(5.0f);
			hairPoreWho = 1;
			hairPoreLevel = 5;
			hairPoreLevelYes = 1;
			hairPoreGroup = 2;
		}
		if( index == R.drawable.hair_sample_hair_pore_status_good_2){
			resultSubTitle.setText(R.string.HairPoreStatusGood2);
			resultSubResult.setText(R.string.LevelGood);
			ratingBar.setRating(5.0f);
			hairPoreWho = 2;
			hairPoreLevel = 5;
			hairPoreLevelYes = 1;
			hairPoreGroup = 2;
		}
		if( index == R.drawable.hair_sample_hair_pore_status_good_3){
			resultSubTitle.setText(R.string.HairPoreStatusGood3);
			resultSubResult.setText(R.string.LevelGood);
			ratingBar.setRating(5.0f);
			hairPoreWho = 3;
			hairPoreLevel = 5;
			hairPoreLevelYes = 1;
			hairPoreGroup = 2;
		}
		if( index == R.drawable.hair_sample_hair_pore_status_good_4){
			resultSubTitle.setText(R.string.HairPoreStatusGood4);
			resultSubResult.setText(R.string.LevelGood);
			ratingBar.setRating(5.0f);
			hairPoreWho = 4;
			hairPoreLevel = 5;
			hairPoreLevelYes = 1;
			hairPoreGroup = 2;
		}
		if( index == R.drawable.hair_sample_hair_pore_status_good_5){
			resultSubTitle.setText(R.string.HairPoreStatusGood5);
			resultSubResult.setText(R.string.LevelGood);
			ratingBar.setRating(5.0f);
			hairPoreWho = 5;
			hairPoreLevel = 5;
			hairPoreLevelYes = 1;
			hairPoreGroup = 2;
		}
		// The hair-loss samples use group 3. Levels fall from 4 to 1 across the samples, so sample
		// 1 shows LevelGood and samples 4 and 5 show LevelIntensiveCare.
		if( index == R.drawable.hair_sample_hair_pore_status_hair_sample_loss_1){
			resultSubTitle.setText(R.string.HairPoreStatusHairLoss1);
			resultSubResult.setText(R.string.LevelGood);
			ratingBar.setRating(4.0f);
			hairPoreWho = 1;
			hairPoreLevel = 4;
			hairPoreLevelYes = 1;
			hairPoreGroup = 3;
		}
		if( index == R.drawable.hair_sample_hair_pore_status_hair_sample_loss_2){
			resultSubTitle.setText(R.string.HairPoreStatusHairLoss2);
			resultSubResult.setText(R.string.LevelCareNeeded);
			ratingBar.setRating(3.0f);
			hairPoreWho = 2;
			hairPoreLevel = 3;
			hairPoreLevelYes = 1;
			hairPoreGroup = 3;
		}
		if( index == R.drawable.hair_sample_hair_pore_status_hair_sample_loss_3){
			resultSubTitle.setText(R.string.HairPoreStatusHairLoss3);
			resultSubResult.setText(R.string.LevelIntensiveCare);
			ratingBar.setRating(2.0f);
			hairPoreWho = 3;
			hairPoreLevel = 2;
			hairPoreLevelYes = 1;
			hairPoreGroup = 3;
		}
		if( index == R.drawable.hair_sample_hair_pore_status_hair_sample_loss_4){
			resultSubTitle.setText(R.string.HairPoreStatusHairLoss4);
			resultSubResult.setText(R.string.LevelIntensiveCare);
			ratingBar.setRating(1.0f);
			hairPoreWho = 4;
			hairPoreLevel = 1;
			hairPoreLevelYes = 1;
			hairPoreGroup = 3;
		}
		if( index == R.drawable.hair_sample_hair_pore_status_hair_sample_loss_5){
			resultSubTitle.setText(R.string.HairPoreStatusHairLoss5);
			resultSubResult.setText(R.string.LevelIntensiveCare);
			ratingBar.setRating(1.0f);
			hairPoreWho = 5;
			hairPoreLevel = 1;
			hairPoreLevelYes = 1;
			hairPoreGroup = 3;
		}
		// The inflammatory samples use group 4. No sample scores above level 2, so all five show
		// LevelIntensiveCare.
		if( index == R.drawable.hair_sample_hair_pore_status_inflammatory_1){
			resultSubTitle.setText(R.string.HairPoreStatusInflammation1);
			resultSubResult.setText(R.string.LevelIntensiveCare);
			ratingBar.setRating(2.0f);
			hairPoreWho = 1;
			hairPoreLevel = 2;
			hairPoreLevelYes = 1;
			hairPoreGroup = 4;
		}
		if( index == R.drawable.hair_sample_hair_pore_status_inflammatory_2){
			resultSubTitle.setText(R.string.HairPoreStatusInflammation2);
			resultSubResult.setText(R.string.LevelIntensiveCare);
			ratingBar.setRating(2.0f);
			hairPoreWho = 2;
			hairPoreLevel = 2;
			hairPoreLevelYes = 1;
			hairPoreGroup = 4;
		}
		if( index == R.drawable.hair_sample_hair_pore_status_inflammatory_3){
			resultSubTitle.setText(R.string.HairPoreStatusInflammation3);
			resultSubResult.setText(R.string.LevelIntensiveCare);
			ratingBar.setRating(2.0f);
			hairPoreWho = 3;
			hairPoreLevel = 2;
			hairPoreLevelYes = 1;
			hairPoreGroup = 4;
		}
		if( index == R.drawable.hair_sample_hair_pore_status_inflammatory_4){
			resultSubTitle.setText(R.string.HairPoreStatusInflammation4);
			resultSubResult.setText(R.string.LevelIntensiveCare);
			ratingBar.setRating(1.0f);
			hairPoreWho = 4;
			hairPoreLevel = 1;
			hairPoreLevelYes = 1;
			hairPoreGroup = 4;
		}
		if( index == R.drawable.hair_sample_hair_pore_status_inflammatory_5){
			resultSubTitle.setText(R.string.HairPoreStatusInflammation5);
			resultSubResult.setText(R.string.LevelIntensiveCare);
			ratingBar.setRating(1.0f);
			hairPoreWho = 5;
			hairPoreLevel = 1;
			hairPoreLevelYes = 1;
			hairPoreGroup = 4;
		}
		// The oily samples use group 5, running from level 4 down to level 2.
		if( index == R.drawable.hair_sample_hair_pore_status_oily_1){
			resultSubTitle.setText(R.string.HairPoreStatusOily1);
			resultSubResult.setText(R.string.LevelGood);
			ratingBar.setRating(4.0f);
			hairPoreWho = 1;
			hairPoreLevel = 4;
			hairPoreLevelYes = 1;
			hairPoreGroup = 5;
		}
		if( index == R.drawable.hair_sample_hair_pore_status_oily_2){
			resultSubTitle.setText(R.string.HairPoreStatusOily2);
			resultSubResult.setText(R.string.LevelCareNeeded);
			ratingBar.setRating(3.0f);
			hairPoreWho = 2;
			hairPoreLevel = 3;
			hairPoreLevelYes = 1;
			hairPoreGroup = 5;
		}
		if( index == R.drawable.hair_sample_hair_pore_status_oily_3){
			resultSubTitle.setText(R.string.HairPoreStatusOily3);
			resultSubResult.setText(R.string.LevelCareNeeded);
			ratingBar.setRating(3.0f);
			hairPoreWho = 3;
			hairPoreLevel = 3;
			hairPoreLevelYes = 1;
			hairPoreGroup = 5;
		}
		if( index == R.drawable.hair_sample_hair_pore_status_oily_4){
			resultSubTitle.setText(R.string.HairPoreStatusOily4);
			resultSubResult.setText(R.string.LevelIntensiveCare);
			ratingBar.setRating(2.0f);
			hairPoreWho = 4;
			hairPoreLevel = 2;
			hairPoreLevelYes = 1;
			hairPoreGroup = 5;
		}
		if( index == R.drawable.hair_sample_hair_pore_status_oily_5){
			resultSubTitle.setText(R.string.HairPoreStatusOily5);
			resultSubResult.setText(R.string.LevelIntensiveCare);
			ratingBar.setRating(2.0f);
			hairPoreWho = 5;
			hairPoreLevel = 2;
			hairPoreLevelYes = 1;
			hairPoreGroup = 5;
		}
		// The seborrhea samples use group 6. Only sample 1 reaches level 3; samples 4 and 5 drop
		// to level 1.
		if( index == R.drawable.hair_sample_hair_pore_status_seborrhea_1){
			resultSubTitle.setText(R.string.HairPoreStatusSeborrhea1);
			resultSubResult.setText(R.string.LevelCareNeeded);
			ratingBar.setRating(3.0f);
			hairPoreWho = 1;
			hairPoreLevel = 3;
			hairPoreLevelYes = 1;
			hairPoreGroup = 6;
		}
		if( index == R.drawable.hair_sample_hair_pore_status_seborrhea_2){
			resultSubTitle.setText(R.string.HairPoreStatusSeborrhea2);
			resultSubResult.setText(R.string.LevelIntensiveCare);
			ratingBar.setRating(2.0f);
			hairPoreWho = 2;
			hairPoreLevel = 2;
			hairPoreLevelYes = 1;
			hairPoreGroup = 6;
		}
		if( index == R.drawable.hair_sample_hair_pore_status_seborrhea_3){
			resultSubTitle.setText(R.string.HairPoreStatusSeborrhea3);
			resultSubResult.setText(R.string.LevelIntensiveCare);
			ratingBar.setRating(2.0f);
			hairPoreWho = 3;
			hairPoreLevel = 2;
			hairPoreLevelYes = 1;
			hairPoreGroup = 6;
		}
		if( index == R.drawable.hair_sample_hair_pore_status_seborrhea_4){
			resultSubTitle.setText(R.string.HairPoreStatusSeborrhea4);
			resultSubResult.setText(R.string.LevelIntensiveCare);
			ratingBar.setRating(1.0f);
			hairPoreWho = 4;
			hairPoreLevel = 1;
			hairPoreLevelYes = 1;
			hairPoreGroup = 6;
		}
		if( index == R.drawable.hair_sample_hair_pore_status_seborrhea_5){
			resultSubTitle.setText(R.string.HairPoreStatusSeborrhea5);
			resultSubResult.setText(R.string.LevelIntensiveCare);
			ratingBar.setRating(1.0f);
			hairPoreWho = 5;
			hairPoreLevel = 1;
			hairPoreLevelYes = 1;
			hairPoreGroup = 6;
		}
		// The sensitive samples use group 7: level 3 for samples 1 and 2, and level 2 for the
		// rest.
		if( index == R.drawable.hair_sample_hair_pore_status_sensitive_1){
			resultSubTitle.setText(R.string.HairPoreStatusSensitivity1);
			resultSubResult.setText(R.string.LevelCareNeeded);
			ratingBar.setRating(3.0f);
			hairPoreWho = 1;
			hairPoreLevel = 3;
			hairPoreLevelYes = 1;
			hairPoreGroup = 7;
		}
		if( index == R.drawable.hair_sample_hair_pore_status_sensitive_2){
			resultSubTitle.setText(R.string.HairPoreStatusSensitivity2);
			resultSubResult.setText(R.string.LevelCareNeeded);
			ratingBar.setRating(3.0f);
			hairPoreWho = 2;
			hairPoreLevel = 3;
			hairPoreLevelYes = 1;
			hairPoreGroup = 7;
		}
		if( index == R.drawable.hair_sample_hair_pore_status_sensitive_3){
			resultSubTitle.setText(R.string.HairPoreStatusSensitivity3);
			resultSubResult.setText(R.string.LevelIntensiveCare);
			ratingBar.setRating(2.0f);
			hairPoreWho = 3;
			hairPoreLevel = 2;
			hairPoreLevelYes = 1;
			hairPoreGroup = 7;
		}
		if( index == R.drawable.hair_sample_hair_pore_status_sensitive_4){
			resultSubTitle.setText(R.string.HairPoreStatusSensitivity4);
			resultSubResult.setText(R.string.LevelIntensiveCare);
			ratingBar.setRating(2.0f);
			hairPoreWho = 4;
			hairPoreLevel = 2;
			hairPoreLevelYes = 1;
			hairPoreGroup = 7;
		}
		if( index == R.drawable.hair_sample_hair_pore_status_sensitive_5){
			resultSubTitle.setText(R.string.HairPoreStatusSensitivity5);
			resultSubResult.setText(R.string.LevelIntensiveCare);
			ratingBar.setRating(2.0f);
			hairPoreWho = 5;
			hairPoreLevel = 2;
			hairPoreLevelYes = 1;
			hairPoreGroup = 7;
		}
		// Commits all six measures, with the hairPore values updated when a sample matched.
		saveHairResult();
    	}

		btnToBack.setOnClickListener(new HairporeBackClickListener(this));
		
		// Leaves for FuncActivity after stopping the stream. Unlike handleAutoAnalyze, this path
		// writes no preferences.
		btnToMain.setOnClickListener(new OnClickListener(){
			public void onClick(View v){
				stopCapture();
				Intent intent = new Intent();
				intent.setClass(Hairpore.this, FuncActivity.class);
				startActivity(intent);
				finish();
			}
		});
		
		cancelButton.setOnClickListener(new HairporeCancelClickListener(this));

		// The capture preview and its cancel button start hidden. The listeners attached below are
		// what show or hide them.
		zoneCaptureImage.setVisibility(View.INVISIBLE);
		cancelButton.setVisibility(View.INVISIBLE);

    	// Tapping the background image starts the capture flow. The surface stays 1x1 until then.
    	bgImage.setOnClickListener(new HairporeCaptureClickListener(this));
    	diagnosisButton.setOnClickListener(new HairporeAnalyzeClickListener(this));
    	toggleImgButton.setOnClickListener(new HairporeShowPhotoClickListener(this));
    	pictureButton.setOnClickListener(new HairporePictureClickListener(this));
    	delPictureButton.setOnClickListener(new HairporeDeletePictureClickListener(this));

   		viewPager.setOnPageChangeListener(new HairporePageChangeListener(this));
   		
        // Started last, so the handler and every view exist before any video message can arrive.
        scheduleVideoStart();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Stops the stream and opens FuncActivity on the back key or home key code. The event is
		// still passed to super afterwards.
		if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) 
		{
			stopCapture();
			Intent intent = new Intent();
			intent.setClass(Hairpore.this, FuncActivity.class);
			startActivity(intent);
			finish();
		}
        return super.onKeyDown(keyCode, event);
    }

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Runs after super.onDestroy. The streaming flag makes this a no-op if a navigation path
		// has already stopped the stream.
		stopCapture();
	}

}
