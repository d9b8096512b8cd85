/*
 * Runs the keratin-of-scalp measurement screen: it applies the saved language, builds per-user
 * folders under the download directory, binds a Video stream to a surface and connects it on a
 * background thread after a short delay. It saves captures into the user's "30" folder, lists them
 * in a ViewPager with one indicator dot per image, and hands a chosen image to
 * KeratinofscalpAnalyze by copying it to a fixed path. When it reopens with a confirmed sample
 * (g_confirm == 1), it maps the sample drawable to a rating and stores that in the hair-result
 * preferences. The g_ fields mirror several SharedPreferences files, and the recording flag keeps
 * stream start and stop paired.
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

public class Keratinofscalp extends Activity {



	/**
	 * Created in onCreate and then used by the UI thread (start/stop) and by the background
	 * connect thread.
	 */
	Video video;
	SurfaceView surfaceView;

	/**
	* Starts the video stream after a short delay
	*/
	private class DelayedStartTask implements Runnable{
		/**
		 * Waits 200 ms and then connects. If the wait or the connect throws, the error is only
		 * printed and nothing retries, so the stream stays unconnected.
		 */
		@Override
		public void run() {
			try {
				Thread.sleep(200);
	            video.connect();
            } catch (Exception e) { 
               e.printStackTrace();
            }
		}
	}
	
	/**
	*  Launches the delayed start of the video stream on its own thread
	*/
	private class BackgroundTask implements Runnable {
		/**
		 * Only spawns a further thread for DelayedStartTask, so the thread from
		 * startBackgroundTask ends at once and the sleep and connect never run on the UI thread.
		 */
		public void run() {
			Runnable delayedStartTask = new DelayedStartTask();
			final Thread t = new Thread(delayedStartTask);
			t.start();
		}
	}




	/**
	 * The recording flag makes repeated calls no-ops, so the stream is opened once. It must be
	 * opened before play starts.
	 */
	final void startRecording() {
		if (!recording) {
			recording = true;
			video.openStream();
			video.startPlay();
		}
	}

	/**
	 * Tears down in the reverse of startRecording's order and clears the flag last. Because it is
	 * a no-op when not recording, onDestroy, the back key and handleAutoAnalyze can all call it
	 * safely.
	 */
	final void stopRecording() {
		if (recording) {
			video.stopPlay();
			video.closeStream();
			recording = false;
		}
	}

	/**
	 * Removes children depth-first before the directory itself, because File.delete does not
	 * remove a non-empty directory. It returns true whenever the path existed, whatever each
	 * delete returned, and false only for a missing path.
	 */
	boolean deleteRecursive(File file)
	{
		if (file.exists()) {
			if (file.isFile()) {
				file.delete();
			}
			else if (file.isDirectory()) {
				File files[] = file.listFiles();
				for (int i = 0; i < files.length; i++) {
					deleteRecursive(files[i]);
				}
			}
			file.delete();
			return true;
		}
		else
		{
			return false;
		}	
	}
	
	/**
	 * Copies src to destPath, creating or overwriting the destination. Before opening anything it
	 * checks that the source exists, is a regular file and is readable, logging and returning
	 * false on the first failed check. Any exception during the copy is printed and yields false.
	 */
	private boolean copyFile(String src, String destPath) 
	{  
		try  
		{  
			File oldFile = new File(src);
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
			
			// try-with-resources closes both streams even when read or write throws.
			try (FileInputStream is = new FileInputStream(src);
					FileOutputStream os = new FileOutputStream(destPath))
			{
				int byteread = 0;
				byte[] buffer = new byte[1024];   
				// read returns -1 at end of file. Only byteread bytes are written because the last
				// chunk is usually short: a 2500-byte file goes out as 1024, 1024 and 452.
				while ((byteread = is.read(buffer)) != -1)   
				{   
					os.write(buffer, 0, byteread);   
				}
				os.flush();
			}
			return true;  
	   	 } catch (Exception e) {   
	   		 e.printStackTrace();
	         return false;   
	     }  
	}
	
	/**
	 * Forwards the mode to the device with a fixed second argument of 2, and only while the stream
	 * is running; at other times the request is dropped.
	 */
	public void setPreviewMode(int mode) {
		if (recording) {
			video.sendCommand(mode, 2);
		}
	}
	
	
	
	//////////////////////////////////////////////////////////////
	// Keratin Analysis
	// Diagnosis
	
	static List<String> imagePaths;
    /**
     * imageCount is what the pager adapter reports as its page count. Both fields are reset by
     * setupIndicators.
     */
    int imageIndex = 0;
    int imageCount = 0;
    
    /**
     * Scans videoDir, where Video saves captures, and keeps the paths of image files. The list
     * keeps the order of listFiles, which the platform does not define.
     */
    private List<String> listImages(){
		List<String> imageNames = new ArrayList<String>();		
		File dir = new File(videoDir);
		File[] images = dir.listFiles();

		for (int i = 0; i < images.length; i++) {
			File image = images[i];
			if (isImageFile(image.getPath())) {
				// Only file names of 18 or more characters are kept, so a short name such as
				// "a.jpg" is skipped.
				if (image.getName().length() > 17)
				imageNames.add(image.getPath());
			}
		}

		return imageNames;
	}
	
	/**
	 * Compares the text after the last dot, lowercased, so "IMG.JPG" and "x.bmp" both match. With
	 * no dot, lastIndexOf gives -1 and the whole path is compared instead.
	 */
	private boolean isImageFile(String filePath) {	
		int i = filePath.lastIndexOf(".");
		String ext = filePath.substring(i + 1, filePath.length());
		ext = ext.toLowerCase();
		return ext.equals("jpg") || ext.equals("bmp");
	}

	/**
	 * Creates each page's ImageView on demand and removes it when the pager discards it. The view
	 * itself is the page key, so isViewFromObject is a plain identity check.
	 */
	private class ImagePagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return imageCount;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			ImageView imageView = new ImageView(Keratinofscalp.this);

			// Relies on imagePaths and imageCount having been set together in setupIndicators,
			// which also attaches a fresh adapter, so each position is inside the list.
			imageView.setImageURI(Uri.fromFile(new File(imagePaths.get(position))));
			container.addView(imageView);

			return imageView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}

	private ImagePagerAdapter adapter;
	private ViewPager viewPager;
	private LinearLayout indicatorLayout;
	ImageView indicatorViews[];

	/**
	 * Rescans the capture folder. It returns -1 when there are no images, leaving the adapter and
	 * dots untouched, and 0 otherwise. In the second case it attaches a new adapter and rebuilds
	 * one dot per image, with the first dot drawn as selected (circle_ic) and the rest with
	 * circle_2_ic.
	 */
	int setupIndicators(int startPos) {
		imageIndex = 0;
		imagePaths = listImages();
		imageCount = imagePaths.size();
		if (imageCount == 0) {
			return -1;
		}
		adapter = new ImagePagerAdapter();
		viewPager.setAdapter(adapter);

		// clean indicator views;
		indicatorLayout.removeAllViews();
		indicatorLayout.removeAllViewsInLayout();
		indicatorLayout.destroyDrawingCache();

		indicatorViews = new ImageView[imageCount];
		for (int i = 0; i < indicatorViews.length; i++) {
			ImageView imageView = new ImageView(this);
			ViewGroup.LayoutParams mLayoutParams = new ViewGroup.LayoutParams(3, 3);
			imageView.setLayoutParams(mLayoutParams);
			indicatorViews[i] = imageView;
			if (i == 0) {
				imageView.setBackgroundResource(R.drawable.circle_ic);
			} else {
				imageView.setBackgroundResource(R.drawable.circle_2_ic);
			}

			// Wrap-content with zero margins, so each dot's size comes from its background
			// drawable and the dots sit edge to edge.
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			layoutParams.leftMargin = 0;
			layoutParams.rightMargin = 0;
			indicatorLayout.addView(imageView, layoutParams);
		}
		return 0;
	}

	/**
	 * Marks capture status 1 and copies the image to a fixed name in the user's hairs folder,
	 * replacing any earlier copy. If the copy fails, nothing is saved and the screen stays; only
	 * the in-memory status has changed.
	 */
	public void handleAutoAnalyze(String imagePath) {
		
		g_capturestatus = 1;
    	String destPath = g_baseDir + "/hairs/hairkeratin2019.jpg";
    	// If the copy fails, the screen stays as it is.
    	if (!copyFile(imagePath, destPath)) {
    		return;
    	}
    	g_filename = destPath;
    	Log.e("iMVR","HandleAutoAnalyze->g_filename:" + g_filename);
    	// Written before stopping and finishing, so the new filename and status are already in
    	// preferences when the next activity starts.
    	saveTcfConfig();
    	
    	// The stream is closed before leaving, because finish alone does not stop it until
    	// onDestroy runs.
    	stopRecording();
        
        Intent intent = new Intent();
		intent.setClass(Keratinofscalp.this, KeratinofscalpAnalyze.class);
		startActivity(intent);
		finish();		
	}

	
	
	public TextView titleText;
	public TextView subResultText;
	public TextView subTitleText;
	public TextView resultText;
	public TextView pictureButton;
	public TextView deletePictureButton;
	public TextView diagnosisButton;
	public TextView toggleImageButton;
	public ImageView captureImage;
	public ImageView cancelImage;
	public ImageView bgImage;
	public TextView guideText;
	private RatingBar ratingBar;
	RelativeLayout startZone;
	RelativeLayout pictureZone;


	/**
	 * The mount state is checked on every call, so the result can differ between calls if storage
	 * is mounted or removed.
	 */
	public String getDownloadDir() {
		String downloadDir = null;
		File sdDir = getFilesDir();
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			sdDir = Environment.getExternalStorageDirectory();
		}
		// All folders used by this screen live beneath "<external storage>/Download", or the
		// app's own folder when storage is not mounted.
		downloadDir = sdDir.toString() + "/Download";
		return downloadDir;
	}
	
	public Button backButton;
	public Button mainButton;
	
	String videoDir = null;
	private String g_baseDir;
	public int g_language = 0; 
	
	/**
	 * Passed to Video in onCreate so that stream events reach this activity through the message
	 * handler.
	 */
	private Handler handler = new KeratinofscalpMessageHandler(this);
	boolean recording = false;
	private boolean ready = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		//hide status bar
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN , 
		WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		//keep screen on
		getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		// Must run before setContentView so that the layout and every getString call below use the
		// chosen locale.
		applyLanguage(getApplicationContext());
		
		setContentView(R.layout.hair_loss_fragment);
		
		// Both preference sets are loaded before the g_confirm check below, which reads g_confirm
		// and g_index and rewrites both stores.
		loadTcfConfig();
		loadHairResult();
		
		backButton = (Button) findViewById(R.id.btn_to_back);
		mainButton = (Button) findViewById(R.id.btn_to_main);
		bgImage = (ImageView) findViewById(R.id.bg_image);
		surfaceView = (SurfaceView) findViewById(R.id.surfaceView1);
		surfaceView.setFocusable(true);
		surfaceView.setFocusableInTouchMode(true);
		surfaceView.setVisibility(View.VISIBLE);
		
		startZone = (RelativeLayout) findViewById(R.id.uzone_diagnosis_start);
		pictureZone = (RelativeLayout) findViewById(R.id.uzone_diagnosis_picture);
		
		// Must come before the folder setup, because g_userphone names the per-user directory.
		loadUserConfig();
		
		g_baseDir = getDownloadDir() + "/" + g_userphone;
		File newFolder = null;
		newFolder = new File(g_baseDir);
		if (!newFolder.exists()) {
			newFolder.mkdirs();
		}
		
		String hairsDir = getDownloadDir() + "/" + g_userphone + "/hairs";
		newFolder = new File(hairsDir);
		if (!newFolder.exists()) {
			newFolder.mkdirs();
		}
		
		// Creates the group folders 10, 20, 30, 40, 50 and 60 (i times 10 for i from 1 to 6).
		for (int i = 1; i < 7; i++)
		{
			String groupDir = getDownloadDir() + "/" + g_userphone + "/" + Integer.toString(i*10);
			newFolder = new File(groupDir);
			if (!newFolder.exists()) {
				newFolder.mkdirs();
			}
		}
		
		// Captures for this screen go to group folder 30, and listImages reads them back from
		// here.
		videoDir = getDownloadDir() + "/" + g_userphone + "/30";
		
		video = new Video(surfaceView, handler, videoDir, "192.168.1.1");
		video.setSavePath(videoDir);
		video.setSaveEnabled(true);
		
		loadWifiConfig();
		Log.e("iMVR","g_wifimode:" + g_wifimode);
		
		// Mode 0, the default when nothing is stored, skips the device search. Any other mode
		// searches once, and only a return of 1 counts as found; any other value shows a centred
		// toast.
		if (g_wifimode != 0)
		{
			video.setWifiMode(g_wifimode);
			
			int ret = video.findDevice();
			if (ret == 1)
			{
				Log.e("iMVR","Find device ok!");
			}
			else
			{
				Toast toast=Toast.makeText(getApplicationContext(),"Router/Hotspot Mode: No Device!",Toast.LENGTH_LONG);
				toast.setGravity(Gravity.CENTER,0,0);
				toast.show();
			}
		}
		
		RelativeLayout.LayoutParams videoParams;
		videoParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
		ViewGroup.LayoutParams.MATCH_PARENT);
		surfaceView.setLayoutParams(videoParams);
		
		// Only this second set of params takes effect, leaving the surface at 1 by 1 pixel in the
		// top-left corner.
		videoParams = new RelativeLayout.LayoutParams(1, 1);
		videoParams.leftMargin = 0;
		videoParams.topMargin = 0;
		surfaceView.setLayoutParams(videoParams);
		
		
		titleText = (TextView) findViewById(R.id.diagnosis_result_title);
		subResultText = (TextView) findViewById(R.id.diagnosis_result_sub_result);
		subTitleText = (TextView) findViewById(R.id.diagnosis_result_sub_title);
		resultText = (TextView) findViewById(R.id.diagnosis_result_text);
		diagnosisButton = (TextView) findViewById(R.id.diagnosis_btn);
		toggleImageButton = (TextView) findViewById(R.id.toggle_img_btn);
		pictureButton = (TextView) findViewById(R.id.picture_btn);
		deletePictureButton = (TextView) findViewById(R.id.delpicture_btn);
		
		viewPager = (ViewPager) findViewById(R.id.pager);
		indicatorLayout = (LinearLayout) findViewById(R.id.indicator);
		captureImage = (ImageView) findViewById(R.id.zone_capture_image);
		cancelImage = (ImageView) findViewById(R.id.uzone_cancel_button);
		guideText = (TextView) findViewById(R.id.uzone_guide);
		String t = getString(R.string.KeratinOfScalp);
		String s = getString(R.string.MeasurePoint);
		guideText.setText(t + " " + s);
		
		t = getString(R.string.KeratinOfScalp);
		s = getString(R.string.Results);
		titleText.setText(t + " " + s);
		
		subResultText.setText(R.string.BeforeAnalysis);
		subTitleText.setText(R.string.KeratinOfScalpDefault);
		diagnosisButton.setClickable(true);
		toggleImageButton.setClickable(true);
		pictureButton.setClickable(true);
		deletePictureButton.setClickable(true);
		
		diagnosisButton.setClickable(true);
		toggleImageButton.setClickable(true);
		
		// Starting state: only the picture button is enabled. Delete, analyze and toggle-image
		// start disabled and the result text is hidden.
		pictureButton.setEnabled(true);
		deletePictureButton.setEnabled(false);
		diagnosisButton.setEnabled(false);
		toggleImageButton.setEnabled(false);
		resultText.setVisibility(View.INVISIBLE);
		
		ratingBar = (RatingBar) findViewById(R.id.diagnosis_result_star);
		ratingBar.setRating(0);

		// if (g_confirm == 1) Set result
		if (g_confirm == 1)
		{
			// g_confirm is cleared and saved at once, so a confirmed sample is applied on one
			// launch only.
			Log.e("iMVR","g_index:" + g_index);
			bgImage.setImageResource(g_index);
			g_confirm = 0;
			saveTcfConfig();
			
			// Maps the confirmed sample drawable to a level. Samples 1 to 5 give ratings 5, 3, 3,
			// 2 and 1, set Who to the sample number and Group to 0. For example, sample 4 shows
			// "intensive care", two stars, level 2 and Who 4. Any other g_index only changes the
			// background image.
			if (g_index == R.drawable.hair_sample_keratin_of_scalp_dandruff_1)
			{
				subTitleText.setText(R.string.KeratinOfScalpGood);
				subResultText.setText(R.string.LevelGood);
				ratingBar.setRating(5);
				
				g_keratinOfScalpLevel = 5;
				g_keratinOfScalpLevelYes = 1;
				g_keratinOfScalpGroup = 0;
				g_keratinOfScalpWho = 1;
			}
			if (g_index == R.drawable.hair_sample_keratin_of_scalp_dandruff_2)
			{
				subTitleText.setText(R.string.KeratinOfScalpCareNeeded);
				subResultText.setText(R.string.LevelCareNeeded);
				ratingBar.setRating(3);
				
				g_keratinOfScalpLevel = 3;
				g_keratinOfScalpLevelYes = 1;
				g_keratinOfScalpGroup = 0;
				g_keratinOfScalpWho = 2;
			}
			if (g_index == R.drawable.hair_sample_keratin_of_scalp_dandruff_3)
			{
				subTitleText.setText(R.string.KeratinOfScalpCareNeeded);
				subResultText.setText(R.string.LevelCareNeeded);
				ratingBar.setRating(3);
				
				g_keratinOfScalpLevel = 3;
				g_keratinOfScalpLevelYes = 1;
				g_keratinOfScalpGroup = 0;
				g_keratinOfScalpWho = 3;
			}
			if (g_index == R.drawable.hair_sample_keratin_of_scalp_dandruff_4)
			{
				subTitleText.setText(R.string.KeratinOfScalpIntensiveCare);
				subResultText.setText(R.string.LevelIntensiveCare);
				ratingBar.setRating(2);
				
				g_keratinOfScalpLevel = 2;
				g_keratinOfScalpLevelYes = 1;
				g_keratinOfScalpGroup = 0;
				g_keratinOfScalpWho = 4;
			}
			if (g_index == R.drawable.hair_sample_keratin_of_scalp_dandruff_5)
			{
				subTitleText.setText(R.string.KeratinOfScalpIntensiveCare);
				subResultText.setText(R.string.LevelIntensiveCare);
				ratingBar.setRating(1);
				
				g_keratinOfScalpLevel = 1;
				g_keratinOfScalpLevelYes = 1;
				g_keratinOfScalpGroup = 0;
				g_keratinOfScalpWho = 5;
			}
			
			// All six categories are written back, so the values loaded by loadHairResult for the
			// other categories are kept unchanged.
			saveHairResult();
		}
		
		// Each listener gets this activity, so click handling can reach its fields and methods.
		backButton.setOnClickListener(new KeratinBackClickListener(this));
		mainButton.setOnClickListener(new KeratinMainClickListener(this));
		cancelImage.setOnClickListener(new KeratinCancelClickListener(this));
		
		captureImage.setVisibility(View.INVISIBLE);
		cancelImage.setVisibility(View.INVISIBLE);
		
		bgImage.setOnClickListener(new KeratinCaptureClickListener(this));

		diagnosisButton.setOnClickListener(new KeratinAnalyzeClickListener(this));
		toggleImageButton.setOnClickListener(new KeratinShowPhotoClickListener(this));
		pictureButton.setOnClickListener(new KeratinPictureClickListener(this));
		deletePictureButton.setOnClickListener(new KeratinDeletePictureClickListener(this));
		
		viewPager.setOnPageChangeListener(new KeratinofscalpPageListener(this));
		
		// Started last so that video already exists when the delayed connect runs about 200 ms
		// later.
		startBackgroundTask();
	}
	
	@Override  
    public boolean onKeyDown(int keyCode, KeyEvent event) 
    {  
        // Stops the stream and opens FuncActivity before finishing. The event is still passed to
        // super.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME)
        {
        	stopRecording();
        	
            Intent intent = new Intent();
    		intent.setClass(Keratinofscalp.this, FuncActivity.class);
    		startActivity(intent); 
            finish();
        }  
        return super.onKeyDown(keyCode, event);  
    }
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Runs after any earlier stopRecording, where it is a no-op thanks to the recording flag.
		stopRecording();
	}
	
	private void startBackgroundTask() {
		Thread t = new Thread(new BackgroundTask());
		t.start();
	}

	
	/**
	 * Maps stored codes 0 to 4 to English, Simplified Chinese, Traditional Chinese, Japanese and
	 * French, and any other code to the device default. When no code is stored, loadLanguageConfig
	 * yields 1, so Simplified Chinese is used.
	 */
	private void applyLanguage(Context context) {
		Resources resources = getResources();
		loadLanguageConfig();
		Log.e("iMVR","g_english:" + g_languageConfig);
	    Configuration configuration = resources.getConfiguration();
	    DisplayMetrics displayMetrics = resources.getDisplayMetrics();
	    switch (g_languageConfig) {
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
	    }
	    
	    Log.e("iMVR","configuration==" + configuration.locale);
	    // Changes the shared application resources, so other screens that use the same resources
	    // see this locale too.
	    resources.updateConfiguration(configuration, displayMetrics);
	}

	// wifi configuration
	private int g_cameratype = 0;
	private String g_wifiip = null;
	private String g_wifissid = null;
	private String g_wifipwd = null;
	private int g_wifichannel = 6;
	private int g_wifimode = 0;
	private int g_wififinddevice = 0;

	/**
	 * Reads the camera preferences into fields, with defaults for missing keys. Mode 0 is the
	 * default, so a fresh install skips the device search in onCreate.
	 */
	private boolean loadWifiConfig() {
		SharedPreferences sp = getSharedPreferences("tcfcamera", MODE_PRIVATE);
		g_cameratype = sp.getInt("cameratype", 0);
		g_wifiip = sp.getString("wifiip", "192.168.1.1");
		g_wifissid = sp.getString("wifissid", "mrk001");
		g_wifipwd = sp.getString("wifipwd", "88888888");
		g_wifichannel = sp.getInt("wifichannel", 6);
		g_wifimode = sp.getInt("wifimode", 0);
		g_wififinddevice = sp.getInt("wififinddevice", 0);
		
		return true;
	}

	// language configuration
	private int g_languageConfig = 0;

	/**
	 * Its keys must match saveTcfConfig exactly; a key renamed in only one of them would silently
	 * fall back to its default here.
	 */
	private boolean loadTcfConfig() {
		SharedPreferences sp = getSharedPreferences("tcf", MODE_PRIVATE);
		g_language = sp.getInt("language", 0);
		g_filename = sp.getString("filename", "test.jpg");
		g_capturestatus = sp.getInt("capturestatus", 0);
		g_confirm = sp.getInt("confirm", 0);
		g_index = sp.getInt("index", 0);
		g_group = sp.getInt("group", 0);
		g_pos = sp.getInt("pos", 0);
		g_width = sp.getInt("width", 0);
		g_high = sp.getInt("high", 0);
		g_distance = sp.getFloat("distance", 0);

		return true;
	}
	
	// hair result
	private int g_exposureOfScalpLevel = 0;
	private int g_exposureOfScalpLevelYes = 0;
	private int g_exposureGroup = 0;
	private int g_exposureWho = 0;
	
	private int g_hairDensityLevel = 0;
	private int g_hairDensityLevelYes = 0;
	private int g_hairDensityGroup = 0;
	private int g_hairDensityWho = 0;
	
	private int g_hairPoreLevel = 0;
	private int g_hairPoreLevelYes = 0;
	private int g_hairPoreGroup = 0;
	private int g_hairPoreWho = 0;
	
	private int g_hairThicknessLevel = 0;
	private int g_hairThicknessLevelYes = 0;
	private int g_hairThicknessGroup = 0;
	private int g_hairThicknessWho = 0;
	
	private int g_keratinOfScalpLevel = 0;
	private int g_keratinOfScalpLevelYes = 0;
	private int g_keratinOfScalpGroup = 0;
	private int g_keratinOfScalpWho = 0;
	
	private int g_scalpStatusLevel = 0;
	private int g_scalpStatusLevelYes = 0;
	private int g_scalpStatusGroup = 0;
	private int g_scalpStatusWho = 0;
	
	/**
	 * The keratin keys use the spelling "keration", which saveHairResult also uses. Changing one
	 * side alone would lose stored keratin results.
	 */
	private boolean loadHairResult() {
		SharedPreferences sp = getSharedPreferences("tcfhairresult", MODE_PRIVATE);
		g_exposureOfScalpLevel = sp.getInt("exposureofscalplevel", 0);
		g_exposureOfScalpLevelYes = sp.getInt("exposureofscalplevelyes", 0);
		g_exposureGroup = sp.getInt("exposuregroup", 0);
		g_exposureWho = sp.getInt("exposurewho", 0);
		
		g_hairDensityLevel = sp.getInt("hairdensitylevel", 0);
		g_hairDensityLevelYes = sp.getInt("hairdensitylevelyes", 0);
		g_hairDensityGroup = sp.getInt("hairdensitygroup", 0);
		g_hairDensityWho = sp.getInt("hairdensitywho", 0);
		
		g_hairPoreLevel = sp.getInt("hairporelevel", 0);
		g_hairPoreLevelYes = sp.getInt("hairporelevelyes", 0);
		g_hairPoreGroup = sp.getInt("hairporegroup", 0);
		g_hairPoreWho = sp.getInt("hairporewho", 0);
		
		g_hairThicknessLevel = sp.getInt("hairthicknesslevel", 0);
		g_hairThicknessLevelYes = sp.getInt("hairthicknesslevelyes", 0);
		g_hairThicknessGroup = sp.getInt("hairthicknessgroup", 0);
		g_hairThicknessWho = sp.getInt("hairthicknesswho", 0);
		
		g_keratinOfScalpLevel = sp.getInt("kerationofscalplevel", 0);
		g_keratinOfScalpLevelYes = sp.getInt("kerationofscalplevelyes", 0);
		g_keratinOfScalpGroup = sp.getInt("kerationgroup", 0);
		g_keratinOfScalpWho = sp.getInt("kerationwho", 0);
		
		g_scalpStatusLevel = sp.getInt("scalpstatuslevel", 0);
		g_scalpStatusLevelYes = sp.getInt("scalpstatuslevelyes", 0);
		g_scalpStatusGroup = sp.getInt("scalpstatusgroup", 0);
		g_scalpStatusWho = sp.getInt("scalpstatuswho", 0);

		return true;
	}
	
	/**
	 * commit writes synchronously, so the values are on disk before handleAutoAnalyze starts the
	 * next activity.
	 */
	private boolean saveTcfConfig() {
		SharedPreferences sp = getSharedPreferences("tcf", MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putInt("language", g_language);
		editor.putString("filename", g_filename);
		editor.putInt("capturestatus", g_capturestatus);
		editor.putInt("confirm", g_confirm);
		editor.putInt("index", g_index);
		editor.putInt("group", g_group);
		editor.putInt("pos", g_pos);
		editor.putInt("width", g_width);
		editor.putInt("high", g_high);
		editor.putFloat("distance", g_distance);
		editor.commit();
		return true;
	}
	
	/**
	 * Writes every category, not just keratin, so all fields must have been loaded first or
	 * defaults of 0 would overwrite stored results.
	 */
	private boolean saveHairResult() {
		SharedPreferences sp = getSharedPreferences("tcfhairresult", MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		
		editor.putInt("exposureofscalplevel", g_exposureOfScalpLevel);
		editor.putInt("exposureofscalplevelyes", g_exposureOfScalpLevelYes);
		editor.putInt("exposuregroup", g_exposureGroup);
		editor.putInt("exposurewho", g_exposureWho);
		
		editor.putInt("hairdensitylevel", g_hairDensityLevel);
		editor.putInt("hairdensitylevelyes", g_hairDensityLevelYes);
		editor.putInt("hairdensitygroup", g_hairDensityGroup);

		editor.putInt("hairdensitywho", g_hairDensityWho);
		
		editor.putInt("hairporelevel", g_hairPoreLevel);
		editor.putInt("hairporelevelyes", g_hairPoreLevelYes);
		editor.putInt("hairporegroup", g_hairPoreGroup);
		editor.putInt("hairporewho", g_hairPoreWho);
		
		editor.putInt("hairthicknesslevel", g_hairThicknessLevel);
		editor.putInt("hairthicknesslevelyes", g_hairThicknessLevelYes);
		editor.putInt("hairthicknessgroup", g_hairThicknessGroup);
		editor.putInt("hairthicknesswho", g_hairThicknessWho);
		
		editor.putInt("kerationofscalplevel", g_keratinOfScalpLevel);
		editor.putInt("kerationofscalplevelyes", g_keratinOfScalpLevelYes);
		editor.putInt("kerationgroup", g_keratinOfScalpGroup);
		editor.putInt("kerationwho", g_keratinOfScalpWho);
		
		editor.putInt("scalpstatuslevel", g_scalpStatusLevel);
		editor.putInt("scalpstatuslevelyes", g_scalpStatusLevelYes);
		editor.putInt("scalpstatusgroup", g_scalpStatusGroup);
		editor.putInt("scalpstatuswho", g_scalpStatusWho);
		editor.commit();
		return true;
	}

	/**
	 * These starting values are replaced by loadTcfConfig in onCreate, which uses the same values
	 * as its defaults.
	 */
	private String g_filename = "test.jpg";

	private int g_capturestatus = 0;
	private int g_confirm = 0;
	private int g_index = 0;
	private int g_group = 0;
	private int g_pos = 0;
	private int g_width = 0;
	private int g_high = 0;
	private float g_distance = 0;
	
	/**
	 * Names the per-user folder under the download directory. When no user is stored,
	 * loadUserConfig keeps "10000".
	 */
	private String g_userphone = "10000";
	
	private boolean loadLanguageConfig() {
		SharedPreferences sp = getSharedPreferences("tcflanguageconfig", MODE_PRIVATE);
		// Defaults to 1 when nothing is stored, which applyLanguage turns into Simplified Chinese.
		g_languageConfig = sp.getInt("language", 1);
		return true;
	}
	
	private boolean loadUserConfig() {
		SharedPreferences sp = getSharedPreferences("tcfuserconfig", MODE_PRIVATE);
		g_userphone = sp.getString("userphone", "10000");		
		return true;
	}

}
