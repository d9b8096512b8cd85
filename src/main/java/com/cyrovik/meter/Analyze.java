/*
 * Drives an image-analysis screen. onCreate applies the stored locale, loads stored scores,
 * empties a tmpbmp scratch folder under the download directory, and fills a swipeable pager from
 * the sample images in subfolder 1 of the user's root path. runPoresCapture and runGrayBinarize
 * pass the image at imageIndex to faceCV, show the output file in updateImage, wait 800 ms and
 * post a numbered message to the handler. showPoresResult turns a despeckle count into a level
 * text, a progress value and a stored score, then also waits and posts. Scores and settings
 * persist in SharedPreferences, and buttons, tabs and the pager report to listener classes built
 * with this activity.
 */
package com.cyrovik.meter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.cf.ai.faceCV;
import com.cyrovik.tool.MarqueeTextView;
import com.cyrovik.tool.ProgressView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class Analyze extends Activity {

	   /**
	    * Static so the pager adapter and the pores steps read the same list of full file paths;
	    * loadImages replaces it on each call, and imageCount must match its size for the adapter.
	    */
	   public static List<String> imagePaths;
	   public Button analysisButton;
	   public Button backButton;
	   public Button compare2Button;
	   public Button compareButton;
	   public Button deleteButton;
	   public Button mainButton;
	   public RadioGroup menuGroup;
	   public Button resultButton;
	   public String rootPath;
	   public RadioButton spotsTab;
	   public Button threeDButton;
	   public RadioButton acneTab;
	   ImageView avgAgeImage;
	   TextView avgAgeText;
	   public RadioButton keratinTab;
	   ImageView[] indicatorDots;
	   public LinearLayout indicatorLayout;
	   private ImagePagerAdapter pagerAdapter;
	   ViewPager pager;
	   public MarqueeTextView resultAvgText;
	   public MarqueeTextView resultText;
	   public RadioButton poreTab;
	   public RadioButton wrinkleTab;
	   public ImageView updateImage;
	   public int tabIndex;
	   /**
	    * Position in imagePaths of the image the pores steps read; loadImages resets it to 0.
	    */
	   int imageIndex;
	   public int imageCount;
	   /**
	    * Pixel size that every decode here is stretched to; onCreate sets it from 385 by 290 dp.
	    */
	   public int imageWidth;
	   public int imageHeight;
	   TextView valueLevelText;
	   ProgressView valueProgress;
	   public String currentPath;
	   public String capturePath;
	   public int unusedCounter;
	   String tmpCapturePath;
	   String grayPath;
	   String poresPath;
	   String resultPath;
	   String spotsPath;
	   String wrinklePath;
	   String impuritiesPath;
	   String keratinPath;
	   @SuppressLint("HandlerLeak")
	private Handler handler;
	   private String userPhone;
	   private int language;
	   int compareId;
	   private int cameraType;
	   /**
	    * These six scores mirror the keys of the tcfresultvalue preferences, and saveResultValues
	    * writes all six at once, so every field is written back even when only one changed.
	    */
	   private int waterValue;
	   private int poresValue;
	   int spotsValue;
	   int wrinklesValue;
	   int impuritiesValue;
	   int keratinValue;

	   private String resultComments;

	   /**
	    * The handler is created here, before onCreate, so it exists by the time any step posts to
	    * it; userPhone starts at the same fallback that loadUserPhone uses.
	    */
	   public Analyze() {
	      this.tabIndex = 0;
	      this.imageIndex = 0;
	      this.imageCount = 0;
	      this.imageWidth = 0;
	      this.imageHeight = 0;
	      this.currentPath = null;
	      this.capturePath = null;
	      this.unusedCounter = 0;
	      this.tmpCapturePath = null;
	      this.grayPath = null;
	      this.poresPath = null;
	      this.resultPath = null;
	      this.spotsPath = null;
	      this.wrinklePath = null;
	      this.impuritiesPath = null;
	      this.keratinPath = null;
	      this.handler = new AnalyzeHandler(this);
	      this.userPhone = "10000";
	      this.language = 0;
	      this.compareId = 0;
	      this.cameraType = 0;
	      this.waterValue = 0;
	      this.poresValue = 0;
	      this.spotsValue = 0;
	      this.wrinklesValue = 0;
	      this.impuritiesValue = 0;
	      this.keratinValue = 0;
	      this.resultComments = null;
	   }

	   /**
	    * Points currentPath at numbered subfolder i under rootPath, so i = 1 gives rootPath +
	    * "1/", and rebuilds imagePaths, imageCount and imageIndex from it. Returns -1 when the
	    * folder holds no sample images, leaving the adapter and dots as they were; otherwise it
	    * installs a fresh adapter, adds one dot per image and returns 0. pager and indicatorLayout
	    * must already be bound.
	    */
	   @SuppressWarnings("deprecation")
	int loadImages(int i) {
	      this.currentPath = this.rootPath + Integer.toString(i) + "/";
	      Log.e("iMVR", "g_path--->:" + this.currentPath);
	      this.imageIndex = 0;
	      imagePaths = this.listSampleFiles();
	      this.imageCount = Analyze.imagePaths.size();
	      if(this.imageCount == 0) {
	         return -1;
	      } else {
	         // A new adapter is set rather than notifying the old one, so every page is rebuilt
	         // against the new list.
	         this.pagerAdapter = new ImagePagerAdapter();
	         this.pager.setAdapter(this.pagerAdapter);
	         this.indicatorLayout.removeAllViews();
	         this.indicatorLayout.removeAllViewsInLayout();
	         this.indicatorLayout.destroyDrawingCache();
	         this.indicatorDots = new ImageView[this.imageCount];

	         for(int j = 0; j < this.indicatorDots.length; ++j) {
	            ImageView imageview = new ImageView(this);
	            ViewGroup.LayoutParams dotSize = new ViewGroup.LayoutParams(6, 6);
	            imageview.setLayoutParams(dotSize);
	            this.indicatorDots[j] = imageview;
	            // The first dot gets a different drawable from the rest, marking page 0, which is
	            // the page imageIndex was just reset to.
	            if(j == 0) {
	               imageview.setBackgroundResource(R.drawable.circle_ic);
	            } else {
	               imageview.setBackgroundResource(R.drawable.circle_2_ic);
	            }

	            LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
	            dotParams.leftMargin = 0;
	            dotParams.rightMargin = 0;
	            // The wrap-content params given to addView become the dot's layout params,
	            // replacing the 6 by 6 ones set above.
	            this.indicatorLayout.addView(imageview, dotParams);
	         }

	         return 0;
	      }
	   }

	/**
	 * Reads the stored language code and makes it the resources' locale; codes outside 0 to 4 fall
	 * back to the device default. With no stored value, loadLanguage yields 1, so simplified
	 * Chinese. onCreate calls this before setContentView so the inflated layout takes its strings
	 * from the chosen locale.
	 */
	@SuppressWarnings("deprecation")
	private void applyLanguage(Context context) {
	      Resources resources = this.getResources();
	      this.loadLanguage();
	      Log.e("iMVR", "g_english:" + this.language);
	      Configuration configuration = resources.getConfiguration();
	      DisplayMetrics displaymetrics = resources.getDisplayMetrics();
	      // 0 English, 1 simplified Chinese, 2 traditional Chinese, 3 Japanese, 4 French
	      if(this.language != 0) {
	         switch(this.language) {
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
	      } else {
	         configuration.locale = Locale.ENGLISH;
	      }

	      Log.e("iMVR", "configuration==" + configuration.locale);
	      resources.updateConfiguration(configuration, displaymetrics);
	   }

	   /**
	    * Compares the text after the last dot, lowercased, so "A.JPG" matches. A path with no dot
	    * compares the whole lowercased path, because lastIndexOf gives -1 and the substring then
	    * starts at 0.
	    */
	   private boolean isImageFile(String path) {
	      int dot = path.lastIndexOf(".");
	      String extension = path.substring(dot + 1, path.length()).toLowerCase();
	      return extension.equals("jpg") || extension.equals("bmp");
	   }

	   /**
	    * Despeckles grayPath into poresPath and uses the returned count i as the pores score. When
	    * i is above 1 the area comes from PoresGetArea(1), and when it is exactly 1 from
	    * PoresGetArea(0). When i is 0 or less no area is read and the level text keeps its
	    * previous value.
	    */
	   final void showPoresResult() {
	      int i = faceCV.PoresDespeckle(this.grayPath, this.poresPath, 0, 1);
	      float f = 0.0F;
	      if(i > 1) {
	         f = faceCV.PoresGetArea(1);
	      } else if(i > 0) {
	         f = faceCV.PoresGetArea(0);
	      }

	      // Bands include their upper bound: an area of 800 gives level 1, 1000 gives level 2,
	      // 2000 gives level 4, and anything above 2000 gives level 5.
	      if(i > 0) {
	         if(f <= 800.0F) {
	            this.valueLevelText.setText(R.string.pores_desc_level_1);
	         } else if(f > 800.0F && f <= 1200.0F) {
	            this.valueLevelText.setText(R.string.pores_desc_level_2);
	         } else if(f > 1200.0F && f <= 1600.0F) {
	            this.valueLevelText.setText(R.string.pores_desc_level_3);
	         } else if(f > 1600.0F && f <= 2000.0F) {
	            this.valueLevelText.setText(R.string.pores_desc_level_4);
	         } else {
	            this.valueLevelText.setText(R.string.pores_desc_level_5);
	         }
	      }

	      Bitmap bitmap = this.decodeScaledBitmap(this.poresPath, this.imageWidth, this.imageHeight);
	      this.updateImage.setImageBitmap(bitmap);
	      this.valueProgress.setMaxCount(100.0F);
	      this.valueProgress.setCurrentCount(i);
	      this.poresValue = i;
	      // Writes all six scores, so the others are stored as loadResultValues or earlier code
	      // left them.
	      this.saveResultValues();
	      String num = Integer.toString(i);
	      this.resultText.setText(num);
	      this.resultAvgText.setText(num);

	      // Blocks the calling thread for 800 ms; an interrupt only prints the trace, and the
	      // message is still posted.
	      try {
	         Thread.sleep(800L);
	      } catch (InterruptedException interruptedexception) {
	         interruptedexception.printStackTrace();
	      }

	      Message message = new Message();
	      message.what = 13;
	      this.handler.sendMessage(message);
	   }

	   /**
	    * Runs PoresStart on the image at imageIndex with tmpCapturePath as its second argument,
	    * then shows that file at the target size before waiting and posting message 11.
	    */
	   final void runPoresCapture() {
	      faceCV.PoresStart(Analyze.imagePaths.get(this.imageIndex), this.tmpCapturePath);
	      Bitmap bitmap = this.decodeScaledBitmap(this.tmpCapturePath, this.imageWidth, this.imageHeight);
	      this.updateImage.setImageBitmap(bitmap);

	      try {
	         Thread.sleep(800L);
	      } catch (InterruptedException interruptedexception) {
	         interruptedexception.printStackTrace();
	      }

	      Message message = new Message();
	      message.what = 11;
	      this.handler.sendMessage(message);
	   }

	   /**
	    * Calls PoresGrayBin on the image at imageIndex with grayPath and 30. showPoresResult later
	    * despeckles grayPath, so this step has to run before it; posts message 12 afterwards.
	    */
	   final void runGrayBinarize() {
	      faceCV.PoresGrayBin(Analyze.imagePaths.get(this.imageIndex), this.grayPath, 30);
	      Bitmap bitmap = this.decodeScaledBitmap(this.grayPath, this.imageWidth, this.imageHeight);
	      this.updateImage.setImageBitmap(bitmap);

	      try {
	         Thread.sleep(800L);
	      } catch (InterruptedException interruptedexception) {
	         interruptedexception.printStackTrace();
	      }

	      Message message = new Message();
	      message.what = 12;
	      this.handler.sendMessage(message);
	   }

	   /**
	    * Passes the current sample and poresPath to PoresResult, then shows the file at
	    * resultPath; unlike the other steps it neither waits nor posts a message.
	    */
	   final void runPoresResult() {
	      faceCV.PoresResult(Analyze.imagePaths.get(this.imageIndex), this.poresPath, this.resultPath);
	      Bitmap bitmap = this.decodeScaledBitmap(this.resultPath, this.imageWidth, this.imageHeight);
	      this.updateImage.setImageBitmap(bitmap);
	   }

	   private boolean loadCameraType() {
	      this.cameraType = this.getSharedPreferences("tcfcamera", MODE_PRIVATE).getInt("cameratype", 0);
	      return true;
	   }

	   private boolean loadLanguage() {
	      this.language = this.getSharedPreferences("tcflanguageconfig", MODE_PRIVATE).getInt("language", 1);
	      return true;
	   }

	   private boolean loadResultValues() {
	      SharedPreferences sharedpreferences = this.getSharedPreferences("tcfresultvalue", MODE_PRIVATE);
	      this.waterValue = sharedpreferences.getInt("watervalue", 0);
	      this.poresValue = sharedpreferences.getInt("poresvalue", 0);
	      this.spotsValue = sharedpreferences.getInt("spotsvalue", 0);
	      this.wrinklesValue = sharedpreferences.getInt("wrinklesvalue", 0);
	      this.impuritiesValue = sharedpreferences.getInt("impuritiesvalue", 0);
	      this.keratinValue = sharedpreferences.getInt("keratinvalue", 0);
	      return true;
	   }

	   private boolean loadUserPhone() {
	      this.userPhone = this.getSharedPreferences("tcfuserconfig", MODE_PRIVATE).getString("userphone", "10000");
	      return true;
	   }

	   /**
	    * commit blocks until the preferences are written, so a reader opened right after sees the
	    * new compareid.
	    */
	   final boolean saveCompareId() {
	      SharedPreferences.Editor editor = this.getSharedPreferences("tcfcompareid", MODE_PRIVATE).edit();
	      editor.putInt("compareid", this.compareId);
	      editor.commit();
	      return true;
	   }

	   /**
	    * onCreate saves null here, and putString with null removes the key, so earlier comments
	    * are cleared each time this screen opens.
	    */
	   private boolean saveResultComments() {
	      SharedPreferences.Editor editor = this.getSharedPreferences("tcfresultcomments", MODE_PRIVATE).edit();
	      editor.putString("resultcomments", this.resultComments);
	      editor.commit();
	      return true;
	   }

	   final boolean saveResultValues() {
	      SharedPreferences.Editor editor = this.getSharedPreferences("tcfresultvalue", MODE_PRIVATE).edit();
	      editor.putInt("watervalue", this.waterValue);
	      editor.putInt("poresvalue", this.poresValue);
	      editor.putInt("spotsvalue", this.spotsValue);
	      editor.putInt("wrinklesvalue", this.wrinklesValue);
	      editor.putInt("impuritiesvalue", this.impuritiesValue);
	      editor.putInt("keratinvalue", this.keratinValue);
	      editor.commit();
	      return true;
	   }

	   /**
	    * Paths come back in whatever order listFiles gives, not sorted, and page order in the
	    * pager follows that order.
	    */
	   private List<String> listSampleFiles() {
	      List<String> paths = new ArrayList<>();
	      File dir = new File(this.currentPath);
	      File[] files = dir.listFiles();

	      // sample images carry names longer than 17 characters
	      for(int i = 0; i < files.length; ++i) {
	         File sampleFile = files[i];
	         if(this.isImageFile(sampleFile.getPath()) && sampleFile.getName().length() > 17) {
	            paths.add(sampleFile.getPath());
	         }
	      }

	      return paths;
	   }

	   /**
	    * Rounds to the nearest pixel by adding 0.5 before truncating: 385 dp at density 2.0 gives
	    * 770.5, so 770.
	    */
	   public int dpToPx(Context context, int dp) {
	      return (int)(dp * context.getResources().getDisplayMetrics().density + 0.5F);
	   }

	   /**
	    * The first decode reads only the bounds. inSampleSize is the smaller source-to-target
	    * ratio, truncated. A 1920x1080 file with a 770x580 target gives 2.49 and 1.86, so 1;
	    * values below 2 decode at full size. The result is then stretched to exactly width by
	    * height, ignoring aspect ratio. Returns null when the file can't be decoded.
	    */
	   public Bitmap decodeScaledBitmap(String filePath, int width, int height) {
	      BitmapFactory.Options options = new BitmapFactory.Options();
	      options.inJustDecodeBounds = true;
	      options.inPreferredConfig = Bitmap.Config.ARGB_8888;
	      BitmapFactory.decodeFile(filePath, options);
	      int srcWidth = options.outWidth;
	      int srcHeight = options.outHeight;
	      Log.e("iMVR", "width:" + srcWidth + "height:" + srcHeight);
	      options.inJustDecodeBounds = false;
	      float widthRatio = (float)srcWidth / (float)width;
	      float heightRatio = (float)srcHeight / (float)height;
	      float ratio = Math.min(widthRatio, heightRatio);
	      options.inSampleSize = (int)ratio;
	      Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
	      if (bitmap == null) {
	         return null;
	      }
	      return Bitmap.createScaledBitmap(bitmap, width, height, true);
	   }

	   /**
	    * Uses external storage when it is mounted and the app's internal files directory
	    * otherwise, then appends /Download; onCreate builds both the scratch folder and the
	    * per-user root under this base.
	    */
	   @SuppressWarnings("deprecation")
	public String getDownloadDir() {
	      String state = Environment.getExternalStorageState();
	      File downloadPath = getFilesDir();

		if (state.equals(Environment.MEDIA_MOUNTED)) {
			downloadPath = Environment.getExternalStorageDirectory();
		}

		return downloadPath.toString() + "/Download";
	}

	   /**
	    * Deletes children depth first, then the path itself. Returns true whenever the path
	    * existed, whatever each delete returned, and false only when it did not exist.
	    */
	   public boolean deleteRecursive(File file) {
	      if(file.exists()) {
	         if(file.isFile()) {
	            file.delete();
	         } else if(file.isDirectory()) {
	            File[] files = file.listFiles();

	            for(int i = 0; i < files.length; ++i) {
	               this.deleteRecursive(files[i]);
	            }
	         }

	         file.delete();
	         return true;
	      } else {
	         return false;
	      }
	   }

	   /**
	    * Window flags and orientation are set before setContentView, as requestWindowFeature must
	    * precede content. pager and indicatorLayout are bound before loadImages(1), which uses
	    * them; if subfolder 1 is empty, the pager is left with no adapter.
	    */
	   @Override
	   protected void onCreate(Bundle bundle) {
	      super.onCreate(bundle);
	      this.requestWindowFeature(Window.FEATURE_NO_TITLE);
	      this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
	      this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
	      this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	      this.applyLanguage(this.getApplicationContext());
	      this.setContentView(R.layout.activity_diagnosistcf);
	      this.loadCameraType();
	      this.loadResultValues();
	      this.resultComments = null;
	      this.saveResultComments();
	      this.avgAgeImage = (ImageView)this.findViewById(R.id.img_avg_age);
	      this.avgAgeText = (TextView)this.findViewById(R.id.txt_avg_age);
	      this.valueLevelText = (TextView)this.findViewById(R.id.txt_value_level);
	      this.valueProgress = (ProgressView)this.findViewById(R.id.progress_value);
	      this.valueProgress.setMaxCount(100.0F);
	      this.pager = (ViewPager)this.findViewById(R.id.pager);
	      this.indicatorLayout = (LinearLayout)this.findViewById(R.id.indicator);
	      faceCV.noOp();
	      // The scratch folder is deleted and recreated, so each start begins with it empty.
	      File file = new File(this.getDownloadDir() + "/tmpbmp");

	      if(file.exists()) {
	         this.deleteRecursive(file);
	      }

	      file.mkdirs();
	      this.loadUserPhone();
	      // Each user's images sit under a folder named by the stored userPhone value; with none
	      // stored, that folder is 10000.
	      this.rootPath = this.getDownloadDir() + "/" + this.userPhone + "/";
	      File rootDir = new File(this.rootPath);
	      if(!rootDir.exists()) {
	         rootDir.mkdirs();
	      }

	      // At density 2.0 this is 770 by 580 pixels, matching the example in decodeScaledBitmap.
	      this.imageWidth = this.dpToPx(this.getApplicationContext(), 385);
	      this.imageHeight = this.dpToPx(this.getApplicationContext(), 290);
	      this.loadImages(1);
	      this.backButton = (Button)this.findViewById(R.id.btn_to_back);
	      this.mainButton = (Button)this.findViewById(R.id.btn_to_main);
	      this.menuGroup = (RadioGroup)this.findViewById(R.id.grp_menu);
	      this.poreTab = (RadioButton)this.findViewById(R.id.tab_pore);
	      this.spotsTab = (RadioButton)this.findViewById(R.id.tab_spots);
	      this.wrinkleTab = (RadioButton)this.findViewById(R.id.tab_wrinkle);
	      this.acneTab = (RadioButton)this.findViewById(R.id.tab_acne);
	      this.keratinTab = (RadioButton)this.findViewById(R.id.tab_keratin);
	      this.resultButton = (Button)this.findViewById(R.id.btn_result);
	      this.updateImage = (ImageView)this.findViewById(R.id.img_update);
	      this.avgAgeImage = (ImageView)this.findViewById(R.id.img_avg_age);
	      this.analysisButton = (Button)this.findViewById(R.id.btn_analysis);
	      this.compare2Button = (Button)this.findViewById(R.id.btn_campare2);
	      this.deleteButton = (Button)this.findViewById(R.id.btn_delete);
	      this.compareButton = (Button)this.findViewById(R.id.btn_campare);
	      this.threeDButton = (Button)this.findViewById(R.id.btn_3d);
	      this.poreTab.setEnabled(true);
	      this.spotsTab.setEnabled(true);
	      this.wrinkleTab.setEnabled(true);
	      this.acneTab.setEnabled(true);
	      this.keratinTab.setEnabled(true);
	      // The pore tab is checked before the tab listener is attached below, so this initial
	      // check does not reach that listener.
	      this.menuGroup.check(R.id.tab_pore);
	      this.resultText = (MarqueeTextView)this.findViewById(R.id.txt_result);
	      this.resultAvgText = (MarqueeTextView)this.findViewById(R.id.txt_result_avr);
	      this.menuGroup.setOnCheckedChangeListener(new AnalyzeTabChangeListener(this));
	      this.analysisButton.setOnClickListener(new AnalyzeStartClickListener(this));
	      this.compare2Button.setOnClickListener(new AnalyzeCompareLogListener(this));
	      this.deleteButton.setOnClickListener(new AnalyzeDeleteBackListener(this));
	      this.compareButton.setOnClickListener(new AnalyzeCompareNavListener(this));
	      this.threeDButton.setOnClickListener(new AnalyzeGrayViewClickListener(this));
	      this.resultButton.setOnClickListener(new AnalyzeResultClickListener(this));
	      this.backButton.setOnClickListener(new AnalyzeBackClickListener(this));
	      this.mainButton.setOnClickListener(new AnalyzeMainClickListener(this));
	      this.pager.setOnPageChangeListener(new AnalyzePageChangeListener(this));
	   }

	   /**
	    * Builds each page on demand from the static imagePaths and imageCount, decoding the file
	    * again whenever the pager instantiates a page. A page's view is its own key, so
	    * isViewFromObject compares by identity and destroyItem only removes the view.
	    */
	   public class ImagePagerAdapter extends PagerAdapter {

	      @Override
	      public int getCount() {
	         return Analyze.this.imageCount;
	      }

	      @Override
	      public boolean isViewFromObject(View view, Object obj) {
	         return view == obj;
	      }

	      @Override
	      public Object instantiateItem(ViewGroup viewgroup, int i) {
	         ImageView imageview = new ImageView(Analyze.this);
	         Bitmap bitmap = Analyze.this.decodeScaledBitmap(Analyze.imagePaths.get(i), Analyze.this.imageWidth, Analyze.this.imageHeight);
	         imageview.setImageBitmap(bitmap);
	         viewgroup.addView(imageview);
	         return imageview;
	      }

	      @Override
	      public void destroyItem(ViewGroup viewgroup, int i, Object obj) {
	         viewgroup.removeView((View) obj);
	      }
	   }

	   /**
	    * For back or home, opens Diagnosis and finishes this activity, and the event is still
	    * passed to super, so the default handling runs as well.
	    */
	   @Override
	   public boolean onKeyDown(int keyCode, KeyEvent keyevent) {
	      if(keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
	         Log.e("iMVR", "stop video");
	         Intent intent = new Intent();
	         intent.setClass(this, Diagnosis.class);
	         this.startActivity(intent);
	         this.finish();
	      }

	      return super.onKeyDown(keyCode, keyevent);
	   }
}
