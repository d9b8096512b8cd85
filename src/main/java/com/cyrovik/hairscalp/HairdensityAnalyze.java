/*
 * Shows a captured scalp photo for density counting. onCreate applies the saved language and
 * restores shared state from the "tcf" preferences. It then decodes the photo named there, at the
 * saved size or at 1920x1440, and hands this activity to separate listener classes for touches and
 * buttons. The count texts are filled from densityCount, and savePreferences writes the same keys
 * back. toImagePoint converts a touch position into bitmap pixels, and Back leaves for the
 * Hairdensity screen.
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
import java.util.Locale;

public class HairdensityAnalyze extends Activity {
	
	ImageView bgImage = null;
	private ImageView closeButton = null;
	private ImageView okButton = null;
	ImageView density1Button = null;
	ImageView density2Button = null;
	ImageView density3Button = null;
	ImageView undoButton = null;
	ImageView resetButton = null;
	
	TextView densityCountText;
	TextView densityTotalText;
	
	private int pendingCount = 0;
	
	/**
	 * Number shown in the count text; the total text shows five times this value.
	 */
	int densityCount = 0;
	
	Rect imageBounds;

	private int language = 0;
	
	int downRawX = 0;
	int downRawY = 0;
	int pointX = 0;
	int pointY = 0;
	
	int densityWeight = 1;
	
	
	private String imageName = null;
	
	String outputPath = null;
	int[] densityValues = new int[50];
	
	private String fileName = "test.jpg";
	private int captureStatus = 0;
	int confirm=0;
	int index=0;
	private int group=0;
	int pos=0;
	
	/**
	 * Saved decode size, restored from preferences; a positive width makes onCreate decode at
	 * width x high instead of the 1920x1440 default.
	 */
	int width = 0;
	int high = 0;
	private float distance = 0.0f;
	
	private int languageConfig=0; 
	
	/**
	 * Decodes the file in two passes and returns a bitmap of exactly requestedWidth x
	 * requestedHeight, or null when the file can't be decoded. The source aspect ratio is not kept.
	 */
	final Bitmap decodeScaledBitmap(String filePath, int requestedWidth, int requestedHeight) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		options.inPreferredConfig = Bitmap.Config.ARGB_8888;
		// This first pass reads only the source size; if the file can't be read the size stays
		// invalid, the ratios come out below 1, and the second decode returns null, which is
		// handled below.
		BitmapFactory.decodeFile(filePath, options);
		int imageWidth = options.outWidth;
		int imageHeight = options.outHeight;
		
		Log.e("iMVR", "width:" + imageWidth + "height:" + imageHeight);
		
		options.inJustDecodeBounds = false;
		float widthRatio = (float)imageWidth / requestedWidth;
		float heightRatio = (float)imageHeight / requestedHeight;
		// The ratio is source size over requested size, and BitmapFactory treats values below 1 as
		// 1. For example, a 4000x3000 file requested at 1920x1440 gives min(2.08, 2.08), which
		// truncates to 2, while a smaller file is decoded at full size before scaling.
		options.inSampleSize = (int)Math.min(widthRatio, heightRatio);
		Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
		if (bitmap == null) return null;
		Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, requestedWidth, requestedHeight, true);
		return scaledBitmap;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// setLocale runs before setContentView so the inflated layout and every getString call
		// below use the chosen locale.
		super.onCreate(savedInstanceState);
		
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                                  WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        
        setLocale(getApplicationContext());
        
        setContentView(R.layout.density_dialog);
        
        // Must run before imageName, width and high are used below; it replaces the test.jpg
        // default and the zero sizes with saved values.
        loadPreferences();
        
        // index and pos are set to 0 after loading, so their restored values are dropped and any
        // later savePreferences call writes 0 for both.
        index=0;
        pos = 0;
        
        imageName = fileName;
        
        outputPath = getDownloadDir()+"/density.jpg";
        
        faceCV.noOp();
        faceCV.HairdensityInitDraw(imageName);
    
		closeButton = (ImageView) findViewById(R.id.btn_close);
		okButton = (ImageView) findViewById(R.id.btn_ok);
		
		densityCountText = (TextView) findViewById(R.id.density_count);
		densityTotalText = (TextView) findViewById(R.id.density_count_total);
		
		bgImage = (ImageView) findViewById(R.id.bg_image);

		
		Bitmap bitmap;
    	
		// A positive saved width selects the saved size pair; otherwise the fixed 1920x1440 size
		// is used.
		if ( width > 0 ) {
    		bitmap = decodeScaledBitmap(fileName, width, high);
    	} else {
    		bitmap = decodeScaledBitmap(fileName, 1920, 1440 );
    	}
		
		bgImage.setImageBitmap(bitmap);
		
		bgImage.getImageMatrix();
		// When no bitmap was decoded, the bounds fall back to an empty Rect instead of being read
		// from the view's drawable.
		imageBounds = bitmap == null ? new Rect() : bgImage.getDrawable().getBounds();		
		
   		bgImage.setOnTouchListener(new MeasureTouchListener(this));
   		
   		// densityCount is still 0 here, so the texts read "0 <unit>" and "(<Total> 0 <EA>)"; a
   		// count of 4 would give a total of 20.
   		String countStr = String.valueOf(densityCount);
   		String densityUnit = this.getString(R.string.DensityUnit);
   		String densityHead = countStr + " " + densityUnit;
   		this.densityCountText.setText(densityHead);
   		
   		String totalCountStr = String.valueOf(densityCount * 5);
   		String totalStr = this.getString(R.string.Total);
   		String eaStr = this.getString(R.string.EA);
   		String densityTotal = "(" + totalStr + " " + totalCountStr + " " + eaStr + ")";
   		this.densityTotalText.setText(densityTotal);
   		
   		
       
   		density1Button = (ImageView) findViewById(R.id.density_dialog_1);
   		density2Button = (ImageView) findViewById(R.id.density_dialog_2);
   		density3Button = (ImageView) findViewById(R.id.density_dialog_3);
   		undoButton = (ImageView) findViewById(R.id.density_dialog_undo);
   		resetButton = (ImageView) findViewById(R.id.density_dialog_reset);
   		
   		
   		
	    // Only the first density button starts selected.
	    density1Button.setSelected(true);
	    density2Button.setSelected(false);
	   	density3Button.setSelected(false);
	    undoButton.setSelected(false);
	    resetButton.setSelected(false);
	    
	    density1Button.setOnClickListener(new DensityOneListener(this));
	    
	    density2Button.setOnClickListener(new DensityTwoListener(this));
	    
	    density3Button.setOnClickListener(new DensityThreeListener(this));
	    
	    undoButton.setOnClickListener(new DensityUndoListener(this));
	    
	    resetButton.setOnClickListener(new DensityResetListener(this));
   		
		closeButton.setOnClickListener(new HairdensityAnalyzeCloseClickListener(this));
		
		okButton.setOnClickListener(new HairdensityAnalyzeOkClickListener(this));
	}
	
	
	/**
	 * Writes back every key loadPreferences reads, into the same "tcf" file the pore screen uses;
	 * commit runs synchronously, its result is ignored, and the method returns true in every case.
	 */
	final boolean savePreferences()
    {
		SharedPreferences settings = this.getSharedPreferences("tcf", MODE_PRIVATE);
    	SharedPreferences.Editor editor = settings.edit();
    	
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
     * Each missing key falls back to the default shown, so a first run gives fileName "test.jpg",
     * sizes of 0 and a distance of 0.
     */
    private boolean loadPreferences()
    {
    	SharedPreferences prefs = this.getSharedPreferences("tcf", MODE_PRIVATE);
    	
    	language = prefs.getInt("language", 0);
    	fileName = prefs.getString("filename", "test.jpg");
    	captureStatus = prefs.getInt("capturestatus", 0);
    	confirm = prefs.getInt("confirm", 0);
    	index = prefs.getInt("index", 0);
    	group = prefs.getInt("group", 0);
    	pos = prefs.getInt("pos", 0);
    	   width = prefs.getInt("width", 0); 
       high = prefs.getInt("high", 0); 
      distance = prefs.getFloat("distance", 0.0f);
    	
    	return true;
    }
    
    
    

    
    /**
     * The language choice lives in its own preferences file; when the key is absent the value is
     * 1, which setLocale maps to simplified Chinese.
     */
    private boolean loadLanguageConfig()
    {
        SharedPreferences prefs = this.getSharedPreferences("tcflanguageconfig", MODE_PRIVATE);
        languageConfig = prefs.getInt("language", 1);
        return true;
    }
    
    
    /**
     * Maps languageConfig 0 to 4 to English, simplified Chinese, traditional Chinese, Japanese and
     * French, and any other value to the device default. The chosen locale is written into this
     * activity's Resources configuration in place.
     */
    private void setLocale(Context context)
    {
    	Resources resources = this.getResources();
    	
    	loadLanguageConfig();
    	Log.e("iMVR", "g_english:" + languageConfig);
    	Configuration cfg = resources.getConfiguration( );
    	DisplayMetrics dm = resources.getDisplayMetrics( );
    	
    	switch (languageConfig)
    	{
    	default:
    		cfg.locale = Locale.getDefault();
    		
    		break;
    	case 0:
    		cfg.locale = Locale.ENGLISH;
    		break;
    	case 1:
    		cfg.locale = Locale.SIMPLIFIED_CHINESE;
    		break;
    	case 2:
    		cfg.locale = Locale.TRADITIONAL_CHINESE;
    		break;
    	case 3:
    		cfg.locale = Locale.JAPANESE;
    		break;
    	case 4:
    		cfg.locale = Locale.FRENCH;
    		break;
    	}
    	
    	Log.e("iMVR", "configuration==" + cfg.locale );
    	
    	resources.updateConfiguration( cfg, dm );    	   	
    }
    
    
    /**
     * Returns the external storage root (the app's own folder when it is not mounted) followed by
     * "/Download". The density output file path is built on it.
     */
    public String getDownloadDir(){
		File sdCardDir = getFilesDir();
		
		String status = Environment.getExternalStorageState(); 
		if(status.equals(Environment.MEDIA_MOUNTED))
		{
			sdCardDir = Environment.getExternalStorageDirectory();
		}
		
		return sdCardDir.toString() + "/Download";
	}
	
	/**
	 * Maps the pointer that caused the event from view coordinates into bitmap pixels. The
	 * inverted image matrix undoes the view's scaling and offset, then the view scroll is added.
	 * For example, with the image drawn at half size and no offset, a touch at (100, 50) maps to
	 * (200, 100).
	 */
	public float[] toImagePoint(ImageView view, MotionEvent event) {
	    
	    // 'view' must be the ImageView
	    // 'event' is the MotionEvent
	    
	    float[] arr = new float[2];
	    arr[0] = event.getX(event.getActionIndex());
	    arr[1] = event.getY(event.getActionIndex());

	    Matrix m = new Matrix();
	    view.getImageMatrix().invert(m);
	    m.postTranslate(view.getScrollX(), view.getScrollY());
	    m.mapPoints(arr);

	    return arr;
	}
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {   
           // Back or Home opens the Hairdensity screen and finishes this one; the key event is
           // still passed on to the default handling afterwards.
           if ((keyCode == KeyEvent.KEYCODE_BACK) || (keyCode == KeyEvent.KEYCODE_HOME) )  
            {
        	   Intent intent = new Intent ();
         	   intent.setClass(HairdensityAnalyze.this, Hairdensity.class); 
         	   startActivity(intent);
         	   HairdensityAnalyze.this.finish();
            }   
             return super.onKeyDown(keyCode, event);   
    }  
}
