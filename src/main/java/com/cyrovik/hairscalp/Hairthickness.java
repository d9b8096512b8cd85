/*
 * Runs the hair-thickness measurement screen: it builds per-user folders under a Download
 * directory, drives a live camera Video on a SurfaceView shrunk to 1x1, and hands screen events to
 * listener and handler classes that each receive this activity. Persisted state is read from the
 * "tcf" and "tcfhairresult" preferences before anything is shown. When the stored confirm flag is
 * 1, the measured distance is graded into one of four bands, shown with a star rating, and written
 * back to the result preferences. Capturing goes through onAutoAnalyze, which copies the image,
 * saves state, stops the video and moves to HairthicknessAnayzeOK. Leaving the screen always stops
 * the video before finishing.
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
import android.view.ViewGroup.LayoutParams;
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
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class Hairthickness extends Activity {
    RelativeLayout diagnosisStartZone;
	RelativeLayout diagnosisPictureZone;
	
	/**
	 * Download/<userPhone>, set in onCreate; onAutoAnalyze copies captures to hairs/thick.jpg
	 * below it.
	 */
	private String projectDir;
	
    public Button backButton;
    public Button mainButton;
    public ImageView backgroundImage;
    public TextView guideText;
	private LinearLayout indicatorLayout;

	public TextView diagnosisButton;
	public TextView toggleImageButton;
	
	public TextView pictureButton;
	public TextView deletePictureButton;
	public ImageView zoneCaptureImage;
	public ImageView cancelButton;
	
	public TextView resultTitle;
	public TextView resultLevel;
	public TextView resultSubTitle;
	public TextView resultText;
	private RatingBar ratingBar;
	
	private ViewPager viewPager;

	SurfaceView surfaceView;
	private boolean ready = false;
	
	/**
	 * Persisted under "language" in "tcf" together with the other screen state; the locale itself
	 * comes from appLanguage instead.
	 */
	public int language = 0;

	Video video;
	/**
	 * Guards startVideo and stopVideo so the stream is opened and closed once per pair, and makes
	 * sendCommand a no-op while the stream is closed.
	 */
	boolean videoRunning = false;
	/**
	 * Download/<userPhone>/50, where Video saves frames and listImageFiles looks for them; null
	 * until onCreate sets it.
	 */
	String imageDir = null;
    private Handler handler = new HairthicknessHandler(this);
    /**
     * Static, so it is shared by every instance; setupPager fills it and ImagePagerAdapter reads
     * it by page position.
     */
    static List<String> imagePaths;
	int currentPage = 0;
	int imageCount = 0;
    ImageView[] indicators;
    private ImagePagerAdapter pagerAdapter;
    
	private String fileName = "test.jpg";

	/**
	 * The fields down to distance are loaded by loadState and written by saveState under the "tcf"
	 * preferences, so other screens see the same values.
	 */
	private int captureStatus = 0;
	/**
	 * When 1, onCreate shows the analysed image and grades distance, then resets it to 0 and
	 * saves, so reopening the screen does not repeat the result.
	 */
	private int confirmed = 0;
	private int selectedIndex = 0;
	private int analysisGroup = 0;
	private int position = 0;
	/**
	 * Decode size for the analysed image, used only when both are above 0; otherwise onCreate
	 * falls back to 1920x1440.
	 */
	private int imageWidth = 0;
	private int imageHeight = 0;
	/**
	 * Hair thickness in millimetres, compared against 0.1, 0.075 and 0.06 to choose the result
	 * band.
	 */
	private float distance = 0;
	
	/**
	 * Names the per-user folder under Download; "10000" when no user is stored.
	 */
	private String userPhone = "10000";

	/**
	 * Each of the six result groups has a level, a "yes" value, a group and a who field. This
	 * screen changes only the hair-thickness group, but loadResultState reads all of them first so
	 * saveResultState writes the others back unchanged.
	 */
	private int exposureScalpLevel = 0;
	private int exposureScalpLevelYes = 0;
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

	private int kerationScalpLevel = 0;
	private int kerationScalpLevelYes = 0;
	private int kerationGroup = 0;
	private int kerationWho = 0;

	private int scalpStatusLevel = 0;
	private int scalpStatusLevelYes = 0;
	private int scalpStatusGroup = 0;
	private int scalpStatusWho = 0;
	
	/**
	 * Read from "tcflanguageconfig" with a default of 1; applyLanguage maps it to a locale.
	 */
	private int appLanguage = 0;

	/**
	 * Loaded by loadWifiConfig; of these, onCreate only acts on wifiMode.
	 */
	private int cameraType = 0;
	private String wifiIp = null;
	private String wifiSsid = null;
	private String wifiPassword = null;
	private int wifiChannel = 6;
	private int wifiMode = 0;
	private int wifiFindDevice = 0;
	
    /**
     * Reads the image bounds first without decoding pixels, then decodes and stretches to exactly
     * destWidth x destHeight, ignoring the source aspect ratio. Returns null when the file can't
     * be decoded.
     */
    private Bitmap decodeScaledBitmap(String pathName, int destWidth, int destHeight) {
		BitmapFactory.Options op = new BitmapFactory.Options();
		op.inJustDecodeBounds = true;
		op.inPreferredConfig = Bitmap.Config.ARGB_8888;
		BitmapFactory.decodeFile(pathName, op);
		int imageWidth = op.outWidth;
		int imageHeight = op.outHeight;
		Log.e("iMVR", "width:" + imageWidth + "height:" + imageHeight);

		float w1 = (float)imageWidth / (float)destWidth;
		float h1 = (float)imageHeight / (float)destHeight;
		// With a 1920x1440 file and a 1920x1440 target, both ratios are 1, so inSampleSize is 1
		// and the file is decoded at full size. A file twice the target is decoded at half size,
		// and one smaller than the target (ratio below 1, so 0) at full size.
		float scale = Math.min(w1, h1);
		op.inJustDecodeBounds = false;
		// The ratio is truncated toward zero, and BitmapFactory rounds a sample size down to a
		// power of 2, so a ratio of 3.5 gives 3 and is decoded at one half. createScaledBitmap
		// then fixes the final size.
		op.inSampleSize = (int)scale;
		Bitmap bitmap = BitmapFactory.decodeFile(pathName, op);
		if (bitmap == null) {
			return null;
		}
		return Bitmap.createScaledBitmap(bitmap, destWidth, destHeight, true);
	}

    /**
     * Formats with exactly three decimals, for example 0.0834 becomes "0.083"; callers put " mm"
     * after it.
     */
    private String formatDistance(double valueInMeter) {
		DecimalFormat df = new DecimalFormat("0.000");
		return df.format(valueInMeter);
	}
    
	/**
	 * Must run before setContentView so the layout and getString calls resolve in the chosen
	 * locale. Codes 0 to 4 pick fixed locales and any other value uses the device default. With no
	 * stored setting the default 1 selects simplified Chinese.
	 */
	private void applyLanguage(Context context) {
		Resources resources = getResources();
		loadLanguageConfig();
		Log.e("iMVR", "g_english:" + appLanguage);

		Configuration config = resources.getConfiguration();
		DisplayMetrics dm = resources.getDisplayMetrics();

		switch (appLanguage) {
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
		Log.e("iMVR", "configuration==" + config.locale);
		resources.updateConfiguration(config, dm);
	}
    
	/**
	 * Deletes children before their parent, because a directory can only be removed once it is
	 * empty. Returns true whenever the path existed, whatever the individual delete calls report.
	 */
	boolean deleteRecursive(File fileOrDirectory) {
		boolean result = false;
		if (fileOrDirectory.exists()) {
			if (fileOrDirectory.isFile()) {
				fileOrDirectory.delete();
			} else if (fileOrDirectory.isDirectory()) {
				File[] files = fileOrDirectory.listFiles();
				for (int i = 0; i < files.length; i++) {
					deleteRecursive(files[i]);
				}
			}
			fileOrDirectory.delete();
			result = true;
		}
		return result;
	}
	
	/**
	 * Refuses a source that is missing, is not a regular file or cannot be read. It then streams
	 * the file in 1 KB chunks, overwriting any existing target, and the try-with-resources closes
	 * both streams. Any I/O exception is printed and yields false.
	 */
	private boolean copyFile(String oldPathName, String newPathName) {
		boolean result = false;
		try {
			int byteread = 0;
			File oldFile = new File(oldPathName);
			if (oldFile.exists() == false) {
				Log.e("--Method--", "copyFile:  oldFile not exist.");
				return false;
			} else if (oldFile.isFile() == false) {
				Log.e("--Method--", "copyFile:  oldFile not file.");
				return false;
			} else if (oldFile.canRead() == false) {
				Log.e("--Method--", "copyFile:  oldFile cannot read.");
				return false;
			}

			try (FileInputStream fileInputStream = new FileInputStream(oldPathName);
					FileOutputStream fileOutputStream = new FileOutputStream(newPathName)) {
				byte[] buffer = new byte[1024];
				while ((byteread = fileInputStream.read(buffer)) != -1) {
					fileOutputStream.write(buffer, 0, byteread);
				}
				fileOutputStream.flush();
			}
			result = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * The argument is ignored and the page index is always reset to 0. When no image matches, it
	 * returns -1 and leaves the previous adapter and dots in place. Otherwise it installs a fresh
	 * adapter and rebuilds one dot per image, with the first dot filled.
	 */
	int setupPager(int currentPage) {
		this.currentPage = 0;
		imagePaths = listImageFiles();
		imageCount = imagePaths.size();
		if (imageCount == 0) {
			return -1;
		}
		pagerAdapter = new ImagePagerAdapter();
		viewPager.setAdapter(pagerAdapter);
		indicatorLayout.removeAllViews();
        indicatorLayout.removeAllViewsInLayout();
        indicatorLayout.destroyDrawingCache();
        
        indicators = new ImageView[imageCount];
        for (int i = 0; i < indicators.length; i++) {
            ImageView imageView = new ImageView(this);
            imageView.setLayoutParams(new LayoutParams(3, 3));
            indicators[i] = imageView;
            if (i == 0) {
                imageView.setBackgroundResource(R.drawable.circle_ic);
            } else {
                imageView.setBackgroundResource(R.drawable.circle_2_ic);
            }
            // These wrap-content params are the ones addView applies, so the 3x3 params set above
            // do not decide the dot size.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            params.leftMargin = 0;
            params.rightMargin = 0;
            indicatorLayout.addView(imageView, params);
        }
		return 0;
	}

	private boolean isImageFile(String path) {
		// Compares the lowercased text after the last dot, so "a.JPG" matches. A path with no dot
		// compares the whole lowercased path, which matches only if the path is literally "jpg" or
		// "bmp".
		String s = path.substring(path.lastIndexOf(".") + 1, path.length()).toLowerCase();
		if (s.equals("jpg") || s.equals("bmp")) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Reads the camera link settings from "tcfcamera" with fixed fallbacks; it always returns
	 * true.
	 */
	private boolean loadWifiConfig() {
		SharedPreferences settings = getSharedPreferences("tcfcamera", MODE_PRIVATE);
		cameraType = settings.getInt("cameratype", 0);
		wifiIp = settings.getString("wifiip", "192.168.1.1");
		wifiSsid = settings.getString("wifissid", "mrk001");
		wifiPassword = settings.getString("wifipwd", "88888888");
		wifiChannel = settings.getInt("wifichannel", 6);
		wifiMode = settings.getInt("wifimode", 0);
		wifiFindDevice = settings.getInt("wififinddevice", 0);
		return true;
	}

	/**
	 * Keys must stay identical to those in saveState; note that the height is stored under "high".
	 */
	private boolean loadState() {
		SharedPreferences settings = getSharedPreferences("tcf", MODE_PRIVATE);
		language = settings.getInt("language", 0);
		fileName = settings.getString("filename", "test.jpg");
		captureStatus = settings.getInt("capturestatus", 0);
		confirmed = settings.getInt("confirm", 0);
		selectedIndex = settings.getInt("index", 0);
		analysisGroup = settings.getInt("group", 0);
		position = settings.getInt("pos", 0);
		imageWidth = settings.getInt("width", 0);
		imageHeight = settings.getInt("high", 0);
		distance = settings.getFloat("distance", 0);
		return true;
	}

	/**
	 * Must run before saveResultState so that result groups other than hair thickness are written
	 * back with their stored values rather than zeros.
	 */
	private boolean loadResultState() {
		SharedPreferences settings = getSharedPreferences("tcfhairresult", MODE_PRIVATE);
		exposureScalpLevel = settings.getInt("exposureofscalplevel", 0);
		exposureScalpLevelYes = settings.getInt("exposureofscalplevelyes", 0);
		exposureGroup = settings.getInt("exposuregroup", 0);
		exposureWho = settings.getInt("exposurewho", 0);

		hairDensityLevel = settings.getInt("hairdensitylevel", 0);
		hairDensityLevelYes = settings.getInt("hairdensitylevelyes", 0);
		hairDensityGroup = settings.getInt("hairdensitygroup", 0);
		hairDensityWho = settings.getInt("hairdensitywho", 0);

		hairPoreLevel = settings.getInt("hairporelevel", 0);
		hairPoreLevelYes = settings.getInt("hairporelevelyes", 0);
		hairPoreGroup = settings.getInt("hairporegroup", 0);
		hairPoreWho = settings.getInt("hairporewho", 0);

		hairThicknessLevel = settings.getInt("hairthicknesslevel", 0);
		hairThicknessLevelYes = settings.getInt("hairthicknesslevelyes", 0);
		hairThicknessGroup = settings.getInt("hairthicknessgroup", 0);
		hairThicknessWho = settings.getInt("hairthicknesswho", 0);

		kerationScalpLevel = settings.getInt("kerationofscalplevel", 0);
		kerationScalpLevelYes = settings.getInt("kerationofscalplevelyes", 0);
		kerationGroup = settings.getInt("kerationgroup", 0);
		kerationWho = settings.getInt("kerationwho", 0);

		scalpStatusLevel = settings.getInt("scalpstatuslevel", 0);
		scalpStatusLevelYes = settings.getInt("scalpstatuslevelyes", 0);
		scalpStatusGroup = settings.getInt("scalpstatusgroup", 0);
		scalpStatusWho = settings.getInt("scalpstatuswho", 0);
		return true;
	}
	
	private boolean loadLanguageConfig() {
		SharedPreferences settings = getSharedPreferences("tcflanguageconfig", MODE_PRIVATE);
		appLanguage = settings.getInt("language", 1);
		return true;
	}
	
	private boolean loadUserConfig() {
		SharedPreferences settings = getSharedPreferences("tcfuserconfig", MODE_PRIVATE);
		userPhone = settings.getString("userphone", "10000");
		return true;
	}

	/**
	 * commit() writes synchronously, so the next activity started right after this call reads the
	 * new values.
	 */
	private boolean saveState() {
		SharedPreferences settings = getSharedPreferences("tcf", MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt("language", language);
		editor.putString("filename", fileName);
		editor.putInt("capturestatus", captureStatus);
		editor.putInt("confirm", confirmed);
		editor.putInt("index", selectedIndex);
		editor.putInt("group", analysisGroup);
		editor.putInt("pos", position);
		editor.putInt("width", imageWidth);
		editor.putInt("high", imageHeight);
		editor.putFloat("distance", distance);
		editor.commit();
		return true;
	}

	/**
	 * Writes all 24 result fields every time, not just the hair-thickness ones.
	 */
	private boolean saveResultState() {
		SharedPreferences settings = getSharedPreferences("tcfhairresult", MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();

		editor.putInt("exposureofscalplevel", exposureScalpLevel);
		editor.putInt("exposureofscalplevelyes", exposureScalpLevelYes);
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
		
		editor.putInt("kerationofscalplevel", kerationScalpLevel);
		editor.putInt("kerationofscalplevelyes", kerationScalpLevelYes);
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
	 * Runs on a new thread, which starts another thread that sleeps 200 ms before calling
	 * video.connect(), so onCreate is never blocked by the delay.
	 */
	private void startVideoLauncher() {
		VideoStartLauncher vsl = new VideoStartLauncher();
		new Thread(vsl).start();
	}
	
	private class DelayedVideoStartTask implements Runnable {
		@Override
		public void run() {
			try {
				// The 200 ms pause and connect() both run on a worker thread; a failure is only
				// printed, and videoRunning is not changed here.
				Thread.sleep(200);
				video.connect();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private class VideoStartLauncher implements Runnable {
		@Override
		public void run() {
			DelayedVideoStartTask t = new DelayedVideoStartTask();
			new Thread(t).start();
		}
	}
    
	/**
	 * The flag is set before the stream opens, so a repeated call does nothing even if opening
	 * fails.
	 */
	final void startVideo() {
		if (videoRunning == false) {
			videoRunning = true;
			video.openStream();
			video.startPlay();
		}
	}
    
	final void stopVideo() {
		if (videoRunning == true) {
			video.stopPlay();
			video.closeStream();
			videoRunning = false;
		}
	}
	
    /**
     * Keeps only jpg or bmp files whose name is longer than 17 characters, so a short name such as
     * "a.jpg" is skipped. The paths come in whatever order listFiles returns.
     */
    private List<String> listImageFiles() {
		List<String> list = new ArrayList<String>();
		File dir = new File(imageDir);
		File[] files = dir.listFiles();
		for (int i = 0; i < files.length; i++) {
			File file = files[i];
			if (isImageFile(file.getPath())) {
				if (file.getName().length() > 17) {
					list.add(file.getPath());
				}
			}
		}
		return list;
	}
    
    /**
     * Commands are silently dropped while the stream is not running.
     */
    public void sendCommand(int cmd) {
		if (videoRunning == true) {
			video.sendCommand(cmd, 1);
		}
	}
    
    /**
     * The captured file is copied to hairs/thick.jpg in the project folder, and that path is
     * stored. If the copy fails, the screen stays as it is.
     */
    public void onAutoAnalyze(String pathInfo) {
		// captureStatus is set even when the copy fails, but it is persisted only on success,
		// because saveState runs after the copy check.
		captureStatus = 1;
		String temp = projectDir + "/hairs/thick.jpg";
		if (!copyFile(pathInfo, temp)) {
			return;
		}
		this.fileName = temp;
		Log.e("iMVR", "HandleAutoAnalyze->g_filename:" + this.fileName);
		
		// State is saved before the next activity starts, so that activity can read the new file
		// name from "tcf".
		saveState();
		stopVideo();
		Intent intent = new Intent();
		intent.setClass(Hairthickness.this, HairthicknessAnayzeOK.class);
		startActivity(intent);
		finish();
	}
	
	/**
	 * "<external storage>/Download" when it is mounted, else "<the app's own folder>/Download".
	 */
	public String getDownloadDir() {
		String state = Environment.getExternalStorageState();
		File sdDir = getFilesDir();
		if (state.equals(Environment.MEDIA_MOUNTED)) {
			sdDir = Environment.getExternalStorageDirectory();
		}
		return sdDir.toString() + "/Download";
	}
    
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//去除标题栏  
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  
		                      WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		applyLanguage(getApplicationContext());
		setContentView(R.layout.hair_loss_fragment);
		
		// Both loads must come before the confirmed check below, which reads confirmed, the image
		// size and distance, and rewrites the result fields.
		loadState();
		loadResultState();
        backButton = (Button) findViewById(R.id.btn_to_back);
        mainButton = (Button) findViewById(R.id.btn_to_main);
        backgroundImage = (ImageView) findViewById(R.id.bg_image);
        surfaceView = (SurfaceView) findViewById(R.id.surfaceView1);
        
		surfaceView.setFocusable(true);
		surfaceView.setFocusableInTouchMode(true);
		surfaceView.setVisibility(View.VISIBLE);
		diagnosisStartZone = (RelativeLayout) findViewById(R.id.uzone_diagnosis_start);
		diagnosisPictureZone = (RelativeLayout) findViewById(R.id.uzone_diagnosis_picture);
		
		loadUserConfig();
		projectDir = getDownloadDir() + "/" + userPhone;
		File dir = new File(projectDir);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		String hairsDir = getDownloadDir() + "/" + userPhone + "/hairs";
		dir = new File(hairsDir);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		// k runs from 1 to 6, creating the folders "10", "20", "30", "40", "50" and "60" under the
		// user folder.
		for (int k = 1; k < 7; k++) {
			String path = getDownloadDir() + "/" + userPhone + "/" + Integer.toString(k * 10);
			dir = new File(path);
			if (!dir.exists()) {
				dir.mkdirs();
			}
		}
		imageDir = getDownloadDir() + "/" + userPhone + "/50";
		video = new Video(surfaceView, handler, imageDir, "192.168.1.1");
		video.setSavePath(imageDir);
		video.setSaveEnabled(true);
		
		loadWifiConfig();
		Log.e("iMVR", "g_wifimode:" + wifiMode);
		// In a non-zero mode, findDevice must return 1 for success; any other result only shows a
		// centred toast, and the screen carries on.
		if (wifiMode != 0) { // router or hotspot mode
			video.setWifiMode(wifiMode);
			if (video.findDevice() == 1)
				Log.e("iMVR", "Find device ok!");
			else {
				Toast toast = Toast.makeText(getApplicationContext(), "Router/Hotspot Mode: No Device!",
						Toast.LENGTH_LONG);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
		}
		
		// The second setLayoutParams replaces the first, so the video surface ends up 1x1 at the
		// top-left corner.
		surfaceView.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(1, 1);
		params.leftMargin = 0;
		params.topMargin = 0;
		surfaceView.setLayoutParams(params);
		
		resultTitle = (TextView) findViewById(R.id.diagnosis_result_title);
		resultLevel = (TextView) findViewById(R.id.diagnosis_result_sub_result);
		resultSubTitle = (TextView) findViewById(R.id.diagnosis_result_sub_title);
		resultText = (TextView) findViewById(R.id.diagnosis_result_text);

		diagnosisButton = (TextView) findViewById(R.id.diagnosis_btn);
		toggleImageButton = (TextView) findViewById(R.id.toggle_img_btn);

        pictureButton = (TextView) findViewById(R.id.picture_btn);
        deletePictureButton = (TextView) findViewById(R.id.delpicture_btn);
		viewPager = (ViewPager) findViewById(R.id.pager);
		indicatorLayout = (LinearLayout) findViewById(R.id.indicator);
		zoneCaptureImage = (ImageView) findViewById(R.id.zone_capture_image);
		cancelButton = (ImageView) findViewById(R.id.uzone_cancel_button);
		
		guideText = (TextView) findViewById(R.id.uzone_guide);
		String title = getString(R.string.HairThickness);
		String label = getString(R.string.MeasurePoint);
		guideText.setText(title + " " + label);
		
		title = getString(R.string.HairThickness);
		label = getString(R.string.Results);
		resultTitle.setText(title + " " + label);
		resultLevel.setText(R.string.BeforeAnalysis);
		resultSubTitle.setText(R.string.HairThicknessDefault);

		pictureButton.setClickable(true);
		deletePictureButton.setClickable(true);
		diagnosisButton.setClickable(true);
		toggleImageButton.setClickable(true);

		// Only taking a picture is possible at first; the other three buttons stay disabled in
		// this method.
		pictureButton.setEnabled(true);
		deletePictureButton.setEnabled(false);
		diagnosisButton.setEnabled(false);
		toggleImageButton.setEnabled(false);

		resultText.setVisibility(View.INVISIBLE);
		ratingBar = (RatingBar) findViewById(R.id.diagnosis_result_star);
		ratingBar.setRating(0);
		
		if (confirmed == 1) {
			Log.e("iMVR", "g_index:" + selectedIndex);
			// The analysed image is read from the Download folder itself, not from the per-user
			// folder.
			String pathInfo = getDownloadDir() + "/thickness.jpg";
			
			int imageWidth = 1920;
			int imageHeight = 1440;
			if (this.imageWidth > 0 && this.imageHeight > 0) {
				imageWidth = this.imageWidth;
				imageHeight = this.imageHeight;				
			}
			Bitmap bitmap = decodeScaledBitmap(pathInfo, imageWidth, imageHeight);
			backgroundImage.setImageBitmap(bitmap);
			confirmed = 0;
			saveState();

			// The four ranges do not overlap, so at most one block runs, and the default distance
			// of 0 falls into the last band. For example, 0.125 lands here: rating 5, level 5, who
			// 1, yes value 125.
			if (distance > 0.1) { // hair thickness above 0.100mm
				resultSubTitle.setText(R.string.HairThicknessGood);
				String txt = formatDistance(distance);
				String txt2 = getString(R.string.LevelGood);

				resultLevel.setText(txt2 + "  (" + txt + "  mm)");
				ratingBar.setRating(5);
				hairThicknessLevel = 5;
				// Thickness in thousandths of a millimetre, truncated to an int.
				hairThicknessLevelYes = (int) (distance * 1000);
				hairThicknessGroup = 0;
				// The who value tags the band from 1 (thickest) to 4 (thinnest), while group stays
				// 0 in every band.
				hairThicknessWho = 1;				
			}

			if (distance > 0.075 && distance <= 0.1) { // hair thickness 0.075mm - 0.100mm
				resultSubTitle.setText(R.string.HairThicknessGood);
				String txt = formatDistance(distance);
				String txt2 = getString(R.string.LevelGood);

				resultLevel.setText(txt2 + "  (" + txt + "  mm)");
				ratingBar.setRating(4);
				hairThicknessLevel = 4;
				hairThicknessLevelYes = (int) (distance * 1000);
				hairThicknessGroup = 0;
				hairThicknessWho = 2;				
			}

			if (distance <= 0.075 && distance > 0.06) { // hair thickness 0.060mm - 0.075mm
				resultSubTitle.setText(R.string.HairThicknessCareNeeded);
				String txt = formatDistance(distance);
				String txt2 = getString(R.string.LevelCareNeeded);

				resultLevel.setText(txt2 + "  (" + txt + "  mm)");
				ratingBar.setRating(2);
				hairThicknessLevel = 2;
				hairThicknessLevelYes = (int) (distance * 1000);
				hairThicknessGroup = 0;
				hairThicknessWho = 3;
			}

			if (distance <= 0.06) { // hair thickness 0.060mm or less
				resultSubTitle.setText(R.string.HairThicknessIntensiveCare);
				String txt = formatDistance(distance);
				String txt2 = getString(R.string.LevelIntensiveCare);

				resultLevel.setText(txt2 + "  (" + txt + "  mm)");
				ratingBar.setRating(1);
				hairThicknessLevel = 1;
				hairThicknessLevelYes = (int) (distance * 1000);
				hairThicknessGroup = 0;
				hairThicknessWho = 4;				
			}
			// Saved only when a result was shown in this call, and it also preserves the other
			// loaded groups.
			saveResultState();
		}

        // Each listener receives this activity so it can reach the public views and methods.
        backButton.setOnClickListener(new HairthicknessBackClickListener(Hairthickness.this));
        mainButton.setOnClickListener(new HairthicknessMainClickListener(Hairthickness.this));
        cancelButton.setOnClickListener(new HairthicknessCancelClickListener(Hairthickness.this));
        
		zoneCaptureImage.setVisibility(View.INVISIBLE);
		cancelButton.setVisibility(View.INVISIBLE);
		
        backgroundImage.setOnClickListener(new HairthicknessCaptureClickListener(Hairthickness.this));
        diagnosisButton.setOnClickListener(new HairthicknessAnalyzeClickListener(Hairthickness.this));
		toggleImageButton.setOnClickListener(new HairthicknessShowPhotoClickListener(Hairthickness.this));
		pictureButton.setOnClickListener(new HairthicknessPictureClickListener(Hairthickness.this));
		deletePictureButton.setOnClickListener(new HairthicknessDeletePictureClickListener(Hairthickness.this));
		viewPager.setOnPageChangeListener(new HairthicknessPageChangeListener(Hairthickness.this));
        // Started last, once the surface, handler and save path are set, and the connect itself
        // happens later on a worker thread.
        startVideoLauncher();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The video is stopped before the menu activity starts; the key is still passed on to
		// super.
		if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
			stopVideo();
			Intent intent = new Intent();
			intent.setClass(Hairthickness.this, FuncActivity.class);
			startActivity(intent);
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Because of the videoRunning guard, this call does nothing when onKeyDown or
		// onAutoAnalyze has already stopped the stream.
		stopVideo();
	}
	
    /**
     * getCount and instantiateItem rely on imageCount and imagePaths agreeing, which holds because
     * setupPager sets both before it creates the adapter.
     */
    private class ImagePagerAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			return imageCount;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// A new view is built for each page and loaded straight from the file path at that
			// position.
			final ImageView iv = new ImageView(Hairthickness.this);
			iv.setImageURI(Uri.fromFile(new File(imagePaths.get(position))));
			container.addView(iv);
			return iv;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the view itself as the page key, so identity is enough to
			// match them.
			return view == object;
		}
	}
}
