/*
 * Screen for reviewing a hair thickness measurement on a saved image. onCreate first applies the
 * language stored in the "tcflanguageconfig" preferences, then restores the analysis state kept
 * under the "tcf" preferences, passes the image path to faceCV, and shows the image scaled to the
 * stored size. Touch, undo, reset, close and OK handling live in separate listener classes that
 * each receive this activity. saveState writes back the same keys loadState reads. Back or Home
 * returns to Hairthickness.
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
import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.cf.ai.faceCV;
import com.cyrovik.meter.R;

import java.io.File;
import java.text.DecimalFormat;
import java.util.Locale;

public class HairthicknessAnayzeOK extends Activity{
	public  Rect   imageBounds;
	/*Ui variable define*/
	ImageView backgroundImage = null;
	private ImageView closeButton = null;
	private ImageView okButton = null;
	ImageView undoButton = null;
	ImageView  resetButton = null;
	
	
	TextView lengthView;
	
	private int  language = 0;
	int downRawX = 0;
	int downRawY = 0;
	int startX = 0;
	int startY = 0;
	int upRawX = 0;
	int upRawY = 0;
	int endX = 0;
	int endY = 0; 
	
	String initFileName = null;
	String thicknessImagePath = null;
	String imageFileName = "test.jpg";
	/**
	 * These fields, with language and imageFileName, are persisted under "tcf" by loadState and
	 * saveState; height is stored under the key "high".
	 */
	private int   captureStatus   = 0;
	int confirmed = 0;
	private int selectedIndex = 0;
    private int analysisGroup = 0;
    private   int position = 0;
    int width = 0;
    int height = 0;
	float distance = 0;
	
	/**
	 * Kept apart from language: it comes from the "tcflanguageconfig" preferences and defaults to
	 * 1, which applyLanguage maps to Simplified Chinese.
	 */
	private int languageConfig = 0;
	
	/**
	 * Reads only the file's bounds first, then decodes it and scales it to exactly width x height.
	 * The aspect ratio is not kept. Returns null when the file can't be decoded.
	 */
	final Bitmap decodeScaledBitmap(String pathName,  final int width, final int height) {
        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        // With inJustDecodeBounds set, this call fills only outWidth and outHeight and allocates
        // no pixels.
        BitmapFactory.decodeFile(pathName, options);
        
        int bitmapWidth  = options.outWidth;
        int bitmapHeight = options.outHeight;

        Log.e("iMVR", "width:" + bitmapWidth + "height:" + bitmapHeight);

        // Calculate inSampleSize
        options.inJustDecodeBounds = false;
        // The sample size is the smaller actual/requested ratio, truncated to int. For example,
        // 1920x1440 requested from a 3840x2880 file gives min(2, 2) = 2, a half-size decode. A file
        // smaller than requested gives 0; BitmapFactory treats values below 1 as 1, so such a
        // file is decoded at full size.
        options.inSampleSize = (int) Math.min((float) bitmapWidth / (float) width, (float) bitmapHeight / (float) height);

        // Decode bitmap with inSampleSize set
        Bitmap bitmap = BitmapFactory.decodeFile(pathName, options);
        // A file that can't be read leaves outWidth and outHeight at -1, so the sample size is
        // negative and treated as 1; the second decode then fails too and null is returned here.
        if (bitmap == null) {
            return null;
        }

        // Stretches the sampled bitmap to exactly width x height, whatever size sampling produced.
        bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);

        return bitmap;
    }
    
    /**
     * Formats with exactly three decimals using DecimalFormat's default HALF_EVEN rounding, e.g.
     * 0.12345 gives "0.123" and 2 gives "2.000".
     */
    public static String formatDistance(double distance)
    {
        DecimalFormat df = new DecimalFormat("0.000");
        return df.format(distance);
    }
    
    /**
     * Maps languageConfig 0 to 4 to English, Simplified Chinese, Traditional Chinese, Japanese and
     * French, and any other value to the device default, then writes it into this activity's
     * resource configuration; it has to run before setContentView so the layout's strings load in
     * that language.
     */
    private void applyLanguage(Context context)
    {
		Locale locale; 
		Resources resources = getResources();
		Configuration configuration = resources.getConfiguration();
		DisplayMetrics dm = resources.getDisplayMetrics();
	
		loadLanguageConfig();
		
		Log.e("iMVR", "g_english:" + languageConfig);
		
		switch (languageConfig)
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
			break;
		}
		
		configuration.locale = locale;
	
		Log.e("iMVR", "configuration==" + configuration.locale);
	
		resources.updateConfiguration(configuration, dm);
    }
    
    /**
     * Missing keys fall back to defaults, e.g. width and height 0, which onCreate treats as a
     * request for 1920x1440; always returns true.
     */
    private boolean loadState() 
	{
		SharedPreferences settings = getSharedPreferences("tcf", MODE_PRIVATE);
		this.language = settings.getInt("language", 0);
		this.imageFileName = settings.getString("filename", "test.jpg");	
		this.captureStatus = settings.getInt("capturestatus", 0);
		this.confirmed = settings.getInt("confirm", 0);
		this.selectedIndex = settings.getInt("index", 0);
		this.analysisGroup = settings.getInt("group", 0);
        this.position      = settings.getInt("pos", 0);		
        this.width         = settings.getInt("width",0);
        this.height        = settings.getInt("high",0);
        this.distance      = settings.getFloat("distance", 0);
		return true;
	}
    
    private boolean loadLanguageConfig()
    {
    	SharedPreferences settings = getSharedPreferences("tcflanguageconfig", MODE_PRIVATE);   	
    	languageConfig = settings.getInt("language", 1);
    	
		return true;
    }
		
	/**
	 * Stores the same keys and types loadState reads, written synchronously through commit; always
	 * returns true.
	 */
	final boolean saveState()
	{
				
		SharedPreferences settings = getSharedPreferences("tcf", MODE_PRIVATE);
		
		SharedPreferences.Editor editor = settings.edit();
		
		editor.putInt("language", language);
		editor.putString("filename", imageFileName);
		editor.putInt("capturestatus", captureStatus);
		editor.putInt("confirm", confirmed);
		editor.putInt("index", selectedIndex);
		editor.putInt("group", analysisGroup);
		editor.putInt("pos", position);
		editor.putInt("width",   width);
		editor.putInt("high",  height);
		   
		editor.putFloat("distance", distance);
		editor.commit();
		
		return true;
	}
	
	/**
	 * Returns "<external storage root>/Download" when the storage state is MEDIA_MOUNTED, else
	 * "<the app's own folder>/Download".
	 */
	public String getDownloadDir()
	{
	     File fileExternalStorageDirectory = getFilesDir();
	     String externalStorageState = Environment.getExternalStorageState();
	     
	     if (externalStorageState.equals(Environment.MEDIA_MOUNTED))
	     {
	    	 fileExternalStorageDirectory = Environment.getExternalStorageDirectory();
	     }
	     
	     return fileExternalStorageDirectory.toString() + "/Download";
	}
	
	/**
	 * Turns the position of the pointer that caused the event from view coordinates into bitmap
	 * pixel coordinates by applying the inverse of the ImageView's image matrix.
	 */
	public float[] mapTouchPoint(ImageView view, MotionEvent event)
	{
		float[] imageCoord = new float[2];
		int index = event.getActionIndex();
		imageCoord[0] = event.getX(index);
		imageCoord[1] = event.getY(index);

		Matrix inverse = new Matrix();
		// If the image matrix can't be inverted, invert returns false and leaves inverse as the
		// identity, so the point comes back unmapped apart from the scroll offset.
		view.getImageMatrix().invert(inverse);
		// preTranslate makes the scroll offset apply to the view point before the inverse matrix
		// maps it.
		inverse.preTranslate(view.getScrollX(), view.getScrollY());
		inverse.mapPoints(imageCoord);
		
		return imageCoord;
	}
	
	/** Called when the activity is first created. */
	@Override    
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
       	getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
       	 // Must come before setContentView, since the layout's resources are resolved with the
       	 // configuration in effect at inflation.
       	 applyLanguage(getApplicationContext());
       	 
		 setContentView(R.layout.thinknessok_dialog);
		 
		/*load the analysis status information */    	  
		 loadState();
		
         // Keeps the path read from preferences; it is what faceCV receives for drawing.
         initFileName = imageFileName;
         
         thicknessImagePath = getDownloadDir() + "/thickness.jpg";
         
         faceCV.noOp();
         
         faceCV.HairthicknessInitDraw(initFileName);
         
         this.closeButton = (ImageView) this.findViewById(R.id.btn_close);
         this.okButton = (ImageView) this.findViewById(R.id.btn_ok);
                 	
         backgroundImage = (ImageView) this.findViewById(R.id.bg_image);
         
         lengthView = (TextView) this.findViewById(R.id.thickness_length);
         
         Bitmap srcBitmap = null;
              
         
         // The stored size is used only when both sides exceed 10 pixels, so the defaults of 0
         // fall back to 1920x1440; the non-short-circuit & gives the same result as && here.
         if ((width > 10) & (height > 10))
        	 srcBitmap = decodeScaledBitmap(imageFileName, width, height);
         else
        	 srcBitmap = decodeScaledBitmap(imageFileName, 1920, 1440);
        
         backgroundImage.setImageBitmap(srcBitmap);
         
         backgroundImage.getImageMatrix();
                
         imageBounds = backgroundImage.getDrawable().getBounds();
         
         undoButton = (ImageView) this.findViewById(R.id.density_dialog_undo);
         resetButton = (ImageView) this.findViewById(R.id.density_dialog_reset);
         
         undoButton.setSelected(false);
         resetButton.setSelected(false);
         
         // Each handler is built with this activity so it can reach its views and fields.
         backgroundImage.setOnTouchListener(new HairthicknessAnalyzeTouchListener(HairthicknessAnayzeOK.this));
         
         undoButton.setOnClickListener(new HairthicknessAnalyzeUndoClickListener(this));
  		 resetButton.setOnClickListener(new HairthicknessAnalyzeResetClickListener(this));
  		 closeButton.setOnClickListener(new HairthicknessAnalyzeCloseClickListener(this));
  		 okButton.setOnClickListener(new HairthicknessAnalyzeOkClickListener(this));
      
		 return;
	}
	
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

    	 // Back or Home starts Hairthickness and finishes this screen, and the key is still passed
    	 // on to the default handling; other keys go straight to it.
    	 if ((keyCode == KeyEvent.KEYCODE_BACK) || (keyCode == KeyEvent.KEYCODE_HOME))
         {
		     Intent intent = new Intent();  
			 intent.setClass(HairthicknessAnayzeOK.this, Hairthickness.class);      
		     startActivity(intent); 
		     finish();      	
         }		    
        return super.onKeyDown(keyCode, event);
    }
}
