/*
 * Runs a scalp-exposure capture screen that streams a camera preview onto a SurfaceView, stores
 * captured photos in a per-user folder and records a graded result. onCreate sets the locale,
 * loads stored settings and results, creates the folder tree under the storage root, and builds a
 * Video bound to the surface and a message handler. It then connects half a second later on a
 * background thread. Photos in the save folder can be paged through a ViewPager with dot
 * indicators. A stored sample choice is turned into a star rating and saved. A capture can be
 * copied to a fixed file before control passes to ExposureofscalpAnalyze, with state shared
 * through several SharedPreferences files.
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

@SuppressWarnings("deprecation")
public class Exposureofscalp extends Activity {
    
    /**
     * Created in onCreate with the preview surface, the message handler and photoDir. The
     * start/stop helpers below gate it through the previewing flag.
     */
    Video video;  
    SurfaceView previewSurface;
	RelativeLayout   startZone;
	RelativeLayout   pictureZone; 
	public Button btnToBack;
	public Button btnToMain;
	public ImageView backgroundImage;
	public int language = 0;
	/**
	 * Guards startPreview and stopPreview so each runs at most once per open/close cycle; also
	 * gates adjustVideo.
	 */
	boolean previewing = false;
	/**
	 * Folder that both the Video save path and listPhotos use: <storage root>/<userPhone>/40.
	 */
	String photoDir = null;
	
	/**
	 * Per-user root, <storage root>/<userPhone>. handleAutoAnalyze writes its fixed copy under its
	 * hairs subfolder.
	 */
	private String saveDir;
	private boolean isCapturing = false;
	/**
	 * Built during field initialisation with this activity and handed to the Video constructor in
	 * onCreate.
	 */
	private Handler messageHandler = new ExposureHandler(this);
	public TextView titleText;
	public TextView subTitleText;
	public TextView subResultText;
	public TextView resultText;
	public TextView guideText;
	public TextView diagnosisButton;
	public TextView toggleButton;
	public TextView pictureButton;
	public TextView deletePictureButton;
	public ImageView captureImage;
	public ImageView cancelButton;
	private RatingBar ratingBar;
	private ViewPager pager;
	private LinearLayout indicatorLayout;
	private PhotoPagerAdapter pagerAdapter;
	int currentIndex = 0;
	int photoCount = 0;
	/**
	 * Static, so the list is shared by every instance of this activity; setupIndicator replaces it
	 * and PhotoPagerAdapter reads from it by position.
	 */
	static List<String> photoPaths;
	ImageView[] indicatorViews;
	/**
	 * Selects the locale in applyLocale; it is loaded from the language preferences file, not from
	 * the language field above.
	 */
	private int languageIndex = 0;
	
	/**
	 * Shows one photo per page from photoPaths; photoCount must match the list size or
	 * instantiateItem can index past its end.
	 */
	private class PhotoPagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return photoCount;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// A new ImageView is built for each page and returned as the page key. That is why
			// isViewFromObject can compare by identity and destroyItem can remove the object
			// directly.
			ImageView view = new ImageView(Exposureofscalp.this);
			view.setImageURI(Uri.fromFile(new File(photoPaths.get(position))));
			container.addView(view);
			return view;
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}
	}
	
	/**
	 * Runs on a worker thread, so the half-second sleep delays the connect without blocking the UI
	 * thread; any exception is only printed.
	 */
	private class DelayedPreviewTask implements Runnable { 
		public void run() {
			try {
				Thread.sleep(500);
				 video.connect();
			} catch (Exception e) {
				e.printStackTrace();
			}
 		}
	}

	/**
	 * Starts DelayedPreviewTask on yet another thread, so startPreviewDelayed returns immediately.
	 */
	private class PreviewLauncher implements Runnable {     		  		
		public void run() {
				Thread thread = new Thread(new DelayedPreviewTask());
				thread.start();
		}
	}

	/**
	 * Rebuilds the pager and indicator dots from the current folder contents and returns 0, or -1
	 * when no photo qualifies. The count is taken from listPhotos, not from the argument. On -1,
	 * the adapter and dots from an earlier call stay in place.
	 */
	int setupIndicator(int photoCount) {
		// Selection resets to the first page, matching the first dot being drawn in the selected
		// style.
		currentIndex = 0;
		photoPaths = listPhotos();
		this.photoCount = photoPaths.size();
		if (this.photoCount == 0) {
			return -1;
		}
		pagerAdapter = new PhotoPagerAdapter();
		pager.setAdapter(pagerAdapter);
		// All previous dots are removed before one new dot per photo is added, so repeated calls
		// do not stack indicators.
		indicatorLayout.removeAllViews();
		indicatorLayout.removeAllViewsInLayout();
		indicatorLayout.destroyDrawingCache();
		indicatorViews = new ImageView[this.photoCount];
		for (int i = 0; i < indicatorViews.length; i++) {
			ImageView imagView = new ImageView(this);
			imagView.setLayoutParams(new ViewGroup.LayoutParams(3, 3));
			indicatorViews[i] = imagView;
			// Only index 0 gets circle_ic; every other dot gets circle_2_ic until a page change
			// updates them.
			if (i == 0) {
				imagView.setBackgroundResource(R.drawable.circle_ic);
			} else {
				imagView.setBackgroundResource(R.drawable.circle_2_ic);
			}
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
							ViewGroup.LayoutParams.WRAP_CONTENT));
			layoutParams.leftMargin = 0;
			layoutParams.rightMargin = 0;
			indicatorLayout.addView(imagView, layoutParams);
		}
		return 0;
	}

	private void startPreviewDelayed() {
		PreviewLauncher launcher = new PreviewLauncher();
		new Thread(launcher).start();
	}

	/**
	 * Opens the stream, then starts playback, and sets the flag first so a second call while
	 * previewing does nothing.
	 */
	final void startPreview() {
		if (!previewing) {

			previewing = true;
			video.openStream();
            video.startPlay();

		}

	}

	/**
	 * Reverses startPreview: playback stops before the stream closes. Clearing the flag lets
	 * onKeyDown and onDestroy both call it without a double close.
	 */
	final void stopPreview() {
		if (previewing) {
			 video.stopPlay();
             video.closeStream();
			previewing = false;
		}
	}

	/**
	 * Lists the direct children of photoDir and keeps paths whose extension is jpg or bmp and
	 * whose file name is longer than 17 characters. For example, "IMG_1.jpg" has 9 characters and
	 * is skipped.
	 */
	private List<String> listPhotos() {
		List<String> photoPaths = new ArrayList<String>();
		File dcim = new File(photoDir);
		File[] files = dcim.listFiles();
		for (int i = 0; i < files.length; i++) {
			File file = files[i];
			if (!isImageFile(file.getPath())) {
				continue;
			}
			if (file.getName().length() > 17) {

				photoPaths.add(file.getPath());
			}
		}
		return photoPaths;
	}

	/**
	 * Forwards a value to the device only while previewing; otherwise the call is ignored.
	 */
	public void adjustVideo(int value) {
		if (previewing) {
			video.sendCommand(value,2);
  		}
	}

	/**
	 * Copies the capture to a fixed name under hairs, overwriting the previous one, and points
	 * fileName there. saveSettings commits synchronously, so captureStatus 1 and the new fileName
	 * are stored before the analyze screen starts. If the copy fails, the screen stays as it is.
	 */
	public void handleAutoAnalyze(String filename) {
		// Set before the copy, but persisted only by the saveSettings call reached after a
		// successful copy.
		captureStatus = 1;
		String desc = saveDir+"/hairs/hairexposure2019.jpg";
		if (!copyFile(filename,desc)) {
			return;
		}
		fileName = desc;
		Log.e("iMVR","HandleAutoAnalyze->g_filename:"+fileName);
		saveSettings();
		// The stream is stopped before the analyze activity starts, and finish removes this screen
		// so Back does not return to it.
		stopPreview();
		Intent intent = new Intent();
		intent.setClass(Exposureofscalp.this, ExposureofscalpAnalyze.class);
		startActivity(intent);
		finish();
	}
	
	/**
	 * Takes the text after the last dot, lowercased. For "a/B.JPG" that is "jpg", which counts as
	 * an image. With no dot, lastIndexOf gives -1 and the whole path is compared.
	 */
	private boolean isImageFile(String path) {
		boolean isImageFile = false;
		int i = path.lastIndexOf(".");
		String ext = path.substring(i + 1, path.length()).toLowerCase();
		if (ext.equals("jpg") || ext.equals("bmp")) {
			isImageFile = true;
		}

		return isImageFile;
	}

	/**
	 * Must run before setContentView so the layout and getString calls resolve against the chosen
	 * locale. Indexes 0–4 map to fixed locales and any other value falls back to the device
	 * default.
	 */
	private void applyLocale(Context context)
	{
		Resources resources = getResources();
		loadLanguage();

		Log.e("iMVR", "g_english:"+languageIndex);
		Configuration configuration = resources.getConfiguration();
		DisplayMetrics dm = resources.getDisplayMetrics();
		switch(languageIndex)
		{
			case 0:
				configuration.locale = Locale.ENGLISH;
				break;
			case 1:
				configuration.locale = Locale.SIMPLIFIED_CHINESE;
				break;
			case 2:
				configuration.locale = Locale.TRADITIONAL_CHINESE;
				break;
			case 3:
				configuration.locale = Locale.JAPANESE;
				break;
			case 4:
				configuration.locale = Locale.FRENCH;
				break;
			default:
				configuration.locale = Locale.getDefault();
				break;
		}

		Log.e("iMVR", "configuration=="+configuration.locale);
		// Changes the configuration of this activity's Resources in place; strings fetched
		// afterwards use the new locale.
		resources.updateConfiguration(configuration, dm);
	}


	/**
	 * Uses external storage when it is mounted, otherwise the app's private files directory, then
	 * appends /Download. For example, with external storage mounted the result is <external
	 * root>/Download.
	 */
	public String getStorageRoot() {
		String state = Environment.getExternalStorageState();
		File baseDir = getFilesDir();
		if (state.equals(Environment.MEDIA_MOUNTED)) {
			baseDir = Environment.getExternalStorageDirectory();
		}
		return baseDir.toString() + "/Download";
	}


	/**
	 * Returns false only when the path does not exist; otherwise it returns true whatever the
	 * individual deletes report. A directory's children are deleted first, because a directory can
	 * only be removed once empty.
	 */
	boolean deleteRecursive(File delFile) {
		if (!delFile.exists()) {
			return false;
		}

		if (delFile.isFile()) {
			delFile.delete();
		} else if (delFile.isDirectory()) {
			File files[] = delFile.listFiles();
			for (int i = 0; i < files.length; i++) {
				deleteRecursive(files[i]);
			}
		}
		delFile.delete();
		return true;
	}
	
	
	/**
	 * Path of the capture handed to the analyze screen; persisted under "filename" with the
	 * default "test.jpg".
	 */
	private String fileName = "test.jpg";
	private int captureStatus = 0;
	/**
	 * When 1 at startup, onCreate treats index as a chosen sample image, applies its grade, then
	 * resets this to 0 and saves it, so the grade is applied once.
	 */
	private int confirm = 0;
	/**
	 * Holds a drawable resource id, not a position; onCreate sets it as the background and
	 * compares it with the sample drawables.
	 */
	private int index = 0;
	private int group = 0;
	private int pos = 0;
	private int width = 0;
	private int high = 0;
	private float distance = 0.0f;
	/**
	 * Refuses missing, non-regular or unreadable sources with false. Otherwise it streams 1 KB at
	 * a time into newPath, replacing any existing file there. Both streams close through
	 * try-with-resources, and any exception also yields false.
	 */
	private boolean copyFile(String oldPath, String newPath) {
		try {

			File oldFile = new File(oldPath);
			if (!oldFile.exists()) {
				Log.e("--Method--", "copyFile:  oldFile not exist.");
				return false;
			} else if (!oldFile.isFile()) {
				Log.e("--Method--", "copyFile:  oldFile not file.");
				return false;
			} else if (!oldFile.canRead()) {
				Log.e("--Method--", "copyFile:  oldFile cannot read.");
				return false;
			}

			try (FileInputStream fileInputStream = new FileInputStream(oldPath);
					FileOutputStream fileOutputStream = new FileOutputStream(newPath)) {
				byte[] buffer = new byte[1024];
				int byteRead;
				while (-1 != (byteRead = fileInputStream.read(buffer))) {
					fileOutputStream.write(buffer, 0, byteRead);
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
	 * Reads the "tcf" file; every key and default here must stay in step with saveSettings, or
	 * values will not round-trip.
	 */
	private boolean loadSettings() { 
		SharedPreferences preferences = getSharedPreferences("tcf",
				Context.MODE_PRIVATE);
 		language = preferences.getInt("language", 0); 
 		
		
		fileName = preferences.getString("filename", "test.jpg");
		captureStatus = preferences.getInt("capturestatus", 0);
		confirm = preferences.getInt("confirm", 0);
		index = preferences.getInt("index", 0);
		group = preferences.getInt("group", 0);
		pos = preferences.getInt("pos", 0); 
		width = preferences.getInt("width", 0); 
		high = preferences.getInt("high", 0);
		distance = preferences.getFloat("distance", 0); 
		return true;
	}
	
	/**
	 * commit writes synchronously, so callers that start another activity right after see the
	 * stored values already on disk.
	 */
	private boolean saveSettings() {
		SharedPreferences preferences = getSharedPreferences("tcf",
				Context.MODE_PRIVATE); 
		SharedPreferences.Editor editor = preferences.edit();
 		editor.putInt("language", language); 
		editor.putString("filename", fileName);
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
	 * Each measure below keeps four stored ints: level, levelYes, group and who. This screen
	 * writes only the exposure set and round-trips the others unchanged.
	 */
	private int exposureLevel = 0; 
	private int exposureLevelYes = 0; 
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
	
	private int keratinLevel = 0; 
	private int keratinLevelYes = 0; 
	private int keratinGroup = 0; 
	private int keratinWho = 0;
	
	private int scalpStatusLevel = 0; 
	private int scalpStatusLevelYes = 0; 
	private int scalpStatusGroup = 0; 
	private int scalpStatusWho = 0;
	
	/**
	 * Loads all six measures from "tcfhairresult" so saveHairResult can write back the others
	 * without zeroing them.
	 */
	private boolean loadHairResult() 
	{
		SharedPreferences preferences = getSharedPreferences("tcfhairresult",Context.MODE_PRIVATE);
		exposureLevel = preferences.getInt("exposureofscalplevel", 0); 
		exposureLevelYes = preferences.getInt("exposureofscalplevelyes", 0); 
		exposureGroup = preferences.getInt("exposuregroup", 0); 
		exposureWho = preferences.getInt("exposurewho", 0); 

		hairDensityLevel = preferences.getInt("hairdensitylevel", 0); 
		hairDensityLevelYes = preferences.getInt("hairdensitylevelyes", 0); 
		hairDensityGroup = preferences.getInt("hairdensitygroup", 0); 
		hairDensityWho = preferences.getInt("hairdensitywho", 0); 
		
		hairPoreLevel = preferences.getInt("hairporelevel", 0); 
		hairPoreLevelYes = preferences.getInt("hairporelevelyes", 0); 
		hairPoreGroup = preferences.getInt("hairporegroup", 0); 
		hairPoreWho = preferences.getInt("hairporewho", 0); 
		
		hairThicknessLevel = preferences.getInt("hairthicknesslevel", 0); 
		hairThicknessLevelYes = preferences.getInt("hairthicknesslevelyes", 0); 
		hairThicknessGroup = preferences.getInt("hairthicknessgroup", 0); 
		hairThicknessWho = preferences.getInt("hairthicknesswho", 0);
		
		// The keratin fields use keys spelled "keration…"; saveHairResult uses the same spellings,
		// so both must change together.
		keratinLevel = preferences.getInt("kerationofscalplevel", 0); 
		keratinLevelYes = preferences.getInt("kerationofscalplevelyes", 0); 
		keratinGroup = preferences.getInt("kerationgroup", 0); 
		keratinWho = preferences.getInt("kerationwho", 0);
		
		scalpStatusLevel = preferences.getInt("scalpstatuslevel", 0); 
		scalpStatusLevelYes = preferences.getInt("scalpstatuslevelyes", 0); 
		scalpStatusGroup = preferences.getInt("scalpstatusgroup", 0); 
		scalpStatusWho = preferences.getInt("scalpstatuswho", 0);
		return true;
	}
	
	
	private boolean saveHairResult() 
	{
		SharedPreferences preferences = getSharedPreferences("tcfhairresult",Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt("exposureofscalplevel", exposureLevel);  
		editor.putInt("exposureofscalplevelyes", exposureLevelYes);  
		editor.putInt("exposuregroup", exposureGroup);  
		editor.putInt("exposurewho", exposureWho);  
		
		editor.putInt("hairdensitylevel", hairDensityLevel);  
		editor.putInt("hairdensitylevelyes", hairDensityLevelYes);  
		editor.putInt("hairdensitygroup", hairDensityGroup);  
		editor.putInt("hairdensitywho", hairDensityWho);  
		
		editor.putInt("hairporelevel", hairPoreLevel);  
		editor.putInt("hairporelevelyes", hairPoreLevelYes);  
		editor.putInt("hairporegroup", hairPoreGroup);  
		editor.putInt("hairporewho", hairPoreWho);  
		
		editor.putInt("hairthicknesslevel", hairThicknessLevel);  
		editor.putInt("hairthicknesslevelyes", hairThicknessLevelYes);  
		editor.putInt("hairthicknessgroup", hairThicknessGroup);  
		editor.putInt("hairthicknesswho", hairThicknessWho);  
		 
		editor.putInt("kerationofscalplevel", keratinLevel);  
		editor.putInt("kerationofscalplevelyes", keratinLevelYes);  
		editor.putInt("kerationgroup", keratinGroup);  
		editor.putInt("kerationwho", keratinWho);  
		
		
		editor.putInt("scalpstatuslevel", scalpStatusLevel);  
		editor.putInt("scalpstatuslevelyes", scalpStatusLevelYes);  
		editor.putInt("scalpstatusgroup", scalpStatusGroup);  
		editor.putInt("scalpstatuswho", scalpStatusWho);  
		editor.commit();
		return true;
	}
	
	/**
	 * Names the per-user folder under the storage root; "10000" is used when no user config is
	 * stored.
	 */
	private String userPhone = "10000";
	private boolean loadUserConfig() {
		SharedPreferences preferences = getSharedPreferences("tcfuserconfig",
				Context.MODE_PRIVATE); 
		userPhone = preferences.getString("userphone", "10000");
 		return true;
	}
	
	private boolean loadLanguage() { 
		SharedPreferences lang = getSharedPreferences("tcflanguageconfig",
				Context.MODE_PRIVATE);  
		// Defaults to 1 when nothing is stored, which applyLocale maps to simplified Chinese.
		languageIndex = lang.getInt("language", 1); 
		return true;
	}
	
	private int cameraType = 0;
	private String wifiIp = null;
	private String wifiSsid = null;
	private String wifiPassword = null;
	private int wifiChannel = 6;
	private int wifiMode = 0;
	private int wifiFindDevice = 0;
	/**
	 * Reads the camera and network settings from "tcfcamera"; of these, onCreate uses only
	 * wifiMode.
	 */
	private boolean loadWifiConfig() {
		SharedPreferences preferences = getSharedPreferences("tcfcamera",
				Context.MODE_PRIVATE);
		cameraType = preferences.getInt("cameratype", 0);
		wifiIp = preferences.getString("wifiip", "192.168.1.1");
		wifiSsid = preferences.getString("wifissid", "mrk001");
		wifiPassword = preferences.getString("wifipwd", "88888888");
		wifiChannel = preferences.getInt("wifichannel", 6);
 		wifiMode = preferences.getInt("wifimode", 0);
		wifiFindDevice = preferences.getInt("wififinddevice", 0);
  		return true;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		  /* 切换语言 */
		applyLocale(getApplicationContext());
		// Inflated after applyLocale so the layout's text comes from the selected locale.
		setContentView(R.layout.hair_loss_fragment);  
		//取出保存的首选项  
		loadSettings();
		loadHairResult();
 		btnToBack = (Button) findViewById(R.id.btn_to_back);
		btnToMain = (Button) findViewById(R.id.btn_to_main);
		backgroundImage = (ImageView) findViewById(R.id.bg_image);
		previewSurface = (SurfaceView) findViewById(R.id.surfaceView1);
		previewSurface.setFocusable(true);
		previewSurface.setFocusableInTouchMode(true);
		previewSurface.setVisibility(View.VISIBLE);
		startZone = (RelativeLayout) findViewById(R.id.uzone_diagnosis_start);
		pictureZone = (RelativeLayout) findViewById(R.id.uzone_diagnosis_picture);
		// userPhone must be loaded before saveDir and every folder path below are built from it.
		loadUserConfig();
		saveDir = getStorageRoot() + "/" + userPhone;
		String fileRoot = getStorageRoot() + "/" + userPhone;
		File fileDir = new File(fileRoot);
		if (!fileDir.exists()) {
			fileDir.mkdirs();
		}

		String hairsRoot = getStorageRoot() + "/" + userPhone + "/hairs";
		File hairsDir = new File(hairsRoot);
		if (!hairsDir.exists()) {
			hairsDir.mkdirs();
		}
		// Creates sibling folders named 10, 20 … 60 (i from 1 to 6, times 10); photoDir below
		// points at 40.
		for (int i = 1; i < 7; i++) {
			String fileRoots = getStorageRoot() + "/" + userPhone + "/"
					+ Integer.toString(i * 10);
			File fileDirs = new File(fileRoots);
			if (!fileDirs.exists()) {
				fileDirs.mkdirs();
			}
		}
		
		photoDir = getStorageRoot() + "/" + userPhone + "/40";
		video = new Video(previewSurface,messageHandler,photoDir,"192.168.1.1");
		video.setSavePath(photoDir);
		video.setSaveEnabled(true);
	 
		loadWifiConfig();
		Log.e("iMVR","g_wifimode:"+wifiMode);
		// A non-zero mode switches the Video into that mode and searches for the device; only a
		// result of 1 counts as found, and anything else shows a long centred toast.
		if (wifiMode != 0) {
			video.setWifiMode(wifiMode);
			int camera =  video.findDevice();
			if (camera == 1) {
				Log.e("iMVR", "Find device ok!");
			} else {
				int duration = Toast.LENGTH_LONG;
				Toast toast = Toast.makeText(getApplicationContext(),
						"Router/Hotspot Mode: No Device!",
						duration);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show(); 
			}
		}
 		// 为SurfaceView组件设置分辨率 
		previewSurface.setLayoutParams(new RelativeLayout.LayoutParams(WindowManager.LayoutParams.FILL_PARENT,  
				WindowManager.LayoutParams.FILL_PARENT));  
		// This second assignment replaces the fill-parent params set just above, so the surface
		// ends up 1×1 at the top-left corner.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(1,1);
		params.leftMargin = 0;
		params.topMargin = 0;
		previewSurface.setLayoutParams(params);
		titleText = (TextView) findViewById(R.id.diagnosis_result_title);
		subResultText = (TextView) findViewById(R.id.diagnosis_result_sub_result);
		subTitleText = (TextView) findViewById(R.id.diagnosis_result_sub_title);
		resultText = (TextView) findViewById(R.id.diagnosis_result_text);
		diagnosisButton = (TextView) findViewById(R.id.diagnosis_btn);
		toggleButton = (TextView) findViewById(R.id.toggle_img_btn);
		pictureButton = (TextView) findViewById(R.id.picture_btn);
		deletePictureButton = (TextView) findViewById(R.id.delpicture_btn);
		pager = (ViewPager) findViewById(R.id.pager);
		indicatorLayout = (LinearLayout) findViewById(R.id.indicator);
		captureImage = (ImageView) findViewById(R.id.zone_capture_image);
		cancelButton = (ImageView) findViewById(R.id.uzone_cancel_button);
		guideText = (TextView) findViewById(R.id.uzone_guide);
		String zoneName = getString(R.string.ExposureOfScalp);
		String zoneText = getString(R.string.MeasurePoint);
		guideText.setText(zoneName+" "+zoneText);
		zoneName = getString(R.string.ExposureOfScalp);
		titleText.setText(zoneName);
		subResultText.setText(R.string.BeforeAnalysis);
		subTitleText.setText(R.string.ExposureOfScalpDefault);
		pictureButton.setClickable(true);
		deletePictureButton.setClickable(true);
		diagnosisButton.setClickable(true);
		toggleButton.setClickable(true);
			// Only taking a picture is possible at first; delete, analyze and toggle start
			// disabled.
			pictureButton.setEnabled(true);
			deletePictureButton.setEnabled(false);
			diagnosisButton.setEnabled(false);
			toggleButton.setEnabled(false);
		resultText.setVisibility(View.INVISIBLE);
		ratingBar = (RatingBar) findViewById(R.id.diagnosis_result_star);
		ratingBar.setRating(0f);
		// Applies a previously chosen sample. Sample 1 gives level 5 with 5 stars, samples 2 and 3
		// give level 3 with 3 stars, sample 4 gives level 1 with 2 stars, and sample 5 gives level
		// 1 with 1 star; exposureWho records which sample matched.
		if (confirm == 1) {
			Log.e("iMVR", "g_index:" + index);
			backgroundImage.setImageResource(index);
			confirm = 0;
			// Saves the reset confirm at once so a later restart does not apply the same choice
			// again.
			saveSettings();
			if (index == R.drawable.hair_sample_exposure_of_scalps_vessel_sensitivity_1) {
				subTitleText.setText(R.string.ExposureOfScalpGood);
				subResultText.setText(R.string.LevelGood);
				exposureWho = 1;exposureLevelYes = 1;exposureGroup = 0;exposureLevel = 5; 
				ratingBar.setRating(5f);
			}
			
			if (index == R.drawable.hair_sample_exposure_of_scalps_vessel_sensitivity_2) {
				subTitleText.setText(R.string.ExposureOfScalpCareNeeded);
				subResultText.setText(R.string.LevelCareNeeded);
				ratingBar.setRating(3f);
				exposureWho = 2;exposureLevelYes = 1;exposureGroup = 0;exposureLevel = 3; 
			}

			if (index == R.drawable.hair_sample_exposure_of_scalps_vessel_sensitivity_3) {
				subTitleText.setText(R.string.ExposureOfScalpCareNeeded);
				subResultText.setText(R.string.LevelCareNeeded);
				exposureWho = 3;exposureLevelYes = 1;exposureGroup = 0;exposureLevel = 3; 
				ratingBar.setRating(3f);
			}

			if (index == R.drawable.hair_sample_exposure_of_scalps_vessel_sensitivity_4) {
				subTitleText.setText(R.string.ExposureOfScalpIntensiveCare);
				subResultText.setText(R.string.LevelIntensiveCare);
				exposureWho = 4;exposureLevelYes = 1;exposureGroup = 0;exposureLevel = 1; 
				ratingBar.setRating(2f);
			}

			if (index == R.drawable.hair_sample_exposure_of_scalps_vessel_sensitivity_5) {
				subTitleText.setText(R.string.ExposureOfScalpIntensiveCare);
				subResultText.setText(R.string.LevelIntensiveCare);
				ratingBar.setRating(1f);
				exposureWho = 5;exposureLevelYes = 1;exposureGroup = 0;exposureLevel = 1; 
			}
			// Runs even when index matches no sample; the loaded values are then written back
			// unchanged.
			saveHairResult();
		}
		//点击返回首页按钮 
		btnToBack.setOnClickListener(new ExposureBackClickListener(this));
		btnToMain.setOnClickListener(new ExposureMainClickListener(this));
		cancelButton.setOnClickListener(new ExposureCancelClickListener(this));
		captureImage.setVisibility(View.INVISIBLE);
		cancelButton.setVisibility(View.INVISIBLE);
		backgroundImage.setOnClickListener(new ExposureCaptureClickListener(this));
		diagnosisButton.setOnClickListener(new ExposureAnalyzeClickListener(this));
		toggleButton.setOnClickListener(new ExposureShowPhotoClickListener(this));
		pictureButton.setOnClickListener(new ExposurePictureClickListener(this));
		deletePictureButton.setOnClickListener(new ExposureDeletePictureClickListener(this));
		pager.setOnPageChangeListener(new ExposurePageChangeListener(this));
 	 	// Must come last so the views and Video are fully set up before the worker thread calls
 	 	// connect.
 	 	startPreviewDelayed();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back or Home stops the stream and replaces this screen with FuncActivity. The event is
		// still passed to the superclass afterwards.
		if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
			stopPreview();
			Intent intent = new Intent();
			intent.setClass(Exposureofscalp.this, FuncActivity.class);
			startActivity(intent);
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Safe to reach after onKeyDown has already stopped the preview, because the previewing
		// flag makes the second call do nothing.
		stopPreview();
	}
}
