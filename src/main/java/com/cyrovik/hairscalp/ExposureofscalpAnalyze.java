/*
 * Shows a captured scalp photo beside five exposure reference images in a portrait, full-screen
 * window so the two can be compared. onCreate applies the saved language, inflates the layout and
 * reads the shared "tcf" preferences. It then decodes the photo named there into originalImage and
 * builds the thumbnail grid, showing the chosen reference in compareImage. The grid adapter reads
 * screenWidth, imageCount and thumbnailResIds from the activity, so these must be set before the
 * adapter is constructed, as populateGrid does. Click handling lives in separate listener classes
 * that receive this activity, and Back or Home returns to the Exposureofscalp screen.
 */
package com.cyrovik.hairscalp;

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
import android.graphics.BitmapFactory.Options;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrovik.meter.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ExposureofscalpAnalyze extends Activity
{
	private TextView toLeftText;
	private TextView toRightText;
	private TextView leftText;
	private TextView rightText;
	private TextView compareText;
	private TextView originalText;
	private TextView titleText;
	private ImageView okButton;
	private ImageView closeButton;
	ImageView compareImage;
	private ImageView originalImage;
	private TextView currentSelectedText;
	
	private ExposureGridAdapter gridAdapter;
	public int screenWidth = 0;
	public int screenHeight = 0;
	/**
	 * Created during field initialisation with this activity, and attached to the grid in
	 * populateGrid.
	 */
	private AdapterView.OnItemClickListener itemClickListener = new ExposureofscalpAnalyzeItemClickListener(this);
	
    /**
     * Holds the last thumbnail made by loadThumbnails and carries over from one loop iteration to
     * the next; sourceBitmap is the full-size decode, which is recycled once it has been scaled.
     */
    private Bitmap scaledBitmap = null;
	private Bitmap sourceBitmap = null;
	
	/**
	 * Drawable ids of the five reference images, filled by populateGrid; the adapter indexes this
	 * array by grid position.
	 */
	Integer[] thumbnailResIds;
	
	int zoneIndex=0;
	
	/**
	 * Round-trips the "language" key of the "tcf" store, while the locale actually applied comes
	 * from language, read from the separate "tcflanguageconfig" store.
	 */
	private int languageCode = 0;	
	int confirmState = 0;
	/**
	 * After populateGrid runs, this holds a drawable resource id, not an array position.
	 */
	int selectedIndex = 0;
	private int groupIndex = 0;
	int position = 0;
	/**
	 * Size of the captured photo, persisted under "width" and "high"; when both are 0 nothing is
	 * stored, and onCreate falls back to 1920x1440.
	 */
	private int capturedWidth = 0;
	private int capturedHeight = 0;
    private Rect capturedRect;
	private float distance = 0.0f;
	private int language = 0;
	public int imageCount = 0;
	private String fileName = "test.jpg";
	private int captureStatus = 0;
	
	/**
	 * Maps the stored language code 0 to 4 to English, Simplified Chinese, Traditional Chinese,
	 * Japanese or French, and any other code to the device default. It then pushes that locale
	 * into the activity's Resources so that later string and layout lookups use it. When nothing
	 * is stored, the code is 1, which gives Simplified Chinese.
	 */
	private void applyLanguage(Context context) {
		Resources resources;
		resources = getResources();
		Configuration config = null;
		DisplayMetrics metrics = null;
		
		loadLanguageConfig();
		Log.e("iMVR", "g_english:" + language);
		
		config = resources.getConfiguration();
		metrics = resources.getDisplayMetrics();		
		Locale locale = null;
		
		switch(language) {
		case 0:locale = Locale.ENGLISH;break;
		case 1:locale = Locale.SIMPLIFIED_CHINESE;break;
		case 2:locale = Locale.TRADITIONAL_CHINESE;break;
		case 3:locale = Locale.JAPANESE;break;
		case 4:locale = Locale.FRENCH;break;
		default:
			locale = Locale.getDefault();break;
		}
		
		config.locale = locale;
		Log.e("iMVR", "configuration==" + config.locale);
		resources.updateConfiguration(config, metrics);		
	}

	/**
	 * Every key falls back to 0 when absent, or to "test.jpg" for the file name; savePreferences
	 * writes the same keys back.
	 */
	private boolean loadPreferences() {
		SharedPreferences tcfPrefs = getSharedPreferences("tcf", MODE_PRIVATE);
		languageCode = tcfPrefs.getInt("language", 0);
		fileName = tcfPrefs.getString("filename", "test.jpg");
		captureStatus = tcfPrefs.getInt("capturestatus", 0);
		confirmState = tcfPrefs.getInt("confirm", 0);
		selectedIndex = tcfPrefs.getInt("index", 0);
		groupIndex = tcfPrefs.getInt("group", 0);
		position = tcfPrefs.getInt("pos", 0);
		capturedWidth = tcfPrefs.getInt("width", 0);
		capturedHeight = tcfPrefs.getInt("high", 0);
		distance = tcfPrefs.getFloat("distance", 0.0f);
		return true;
	}

    private boolean loadLanguageConfig()
    {
    	SharedPreferences languagePrefs = getSharedPreferences("tcflanguageconfig", MODE_PRIVATE);
		language = languagePrefs.getInt("language", 1);
		
    	return true;
    }
  
	/**
	 * Writes back each field that loadPreferences reads, under the same keys; commit blocks until
	 * the write is done, and its result is discarded.
	 */
	final boolean savePreferences() {
		SharedPreferences tcfPrefs = getSharedPreferences("tcf", MODE_PRIVATE);
		SharedPreferences.Editor editor = tcfPrefs.edit();
		
		editor.putInt("language", languageCode);
		editor.putString("filename", fileName);
		editor.putInt("capturestatus", captureStatus);

		editor.putInt("confirm", confirmState);
		editor.putInt("index", selectedIndex);
		editor.putInt("group", groupIndex);
		editor.putInt("pos", position);
		editor.putInt("width", capturedWidth);
		editor.putInt("high", capturedHeight);
		editor.putFloat("distance", distance);
		
		editor.commit();
		return true;
	}
	
	/**
	 * Takes the bounds of compareImage's current drawable as the captured size, but only when both
	 * sides exceed 100 pixels, so 0x0 or 80x200 bounds leave the previous values in place. It
	 * throws if compareImage has no drawable.
	 */
	@SuppressLint("NewApi")
	final void updateCapturedSize()
	{
		Drawable drawable = compareImage.getDrawable();
        capturedRect = drawable.getBounds();
        Log.e("iMVR", "g_rect->h:" + capturedRect.height() + "g_rect->w:" + capturedRect.width());
        int width = capturedRect.width();
        int height = capturedRect.height();
        
        if(width > 100 && height > 100) {			                        
        	capturedWidth = width;
			capturedHeight = height;
        }
		
	}
	
	/**
	 * Decodes in two passes: bounds only, then pixels. The result is always exactly reqWidth x
	 * reqHeight, so the aspect ratio is not preserved, or null when the file can't be decoded.
	 */
	public Bitmap decodeScaledBitmap(String path, int reqWidth, int reqHeight) {
		BitmapFactory.Options opts = new Options();
		
		opts.inJustDecodeBounds = true;// read only the image size
		opts.inPreferredConfig = Bitmap.Config.ARGB_8888;

		// With inJustDecodeBounds set, this call returns no bitmap and only fills outWidth and
		// outHeight.
		BitmapFactory.decodeFile(path, opts);

        int width = opts.outWidth;// Get image width
		
        int height = opts.outHeight;// Get image height
		
		Log.e("iMVR", "width:" + width + "height:" + height);

		opts.inJustDecodeBounds = false;		
		// The smaller ratio of actual to requested size, truncated. For 1920x1440 requested from a
		// 3840x2880 file it is 2, a half-size decode; a file smaller than requested gives 0, which
		// BitmapFactory treats as no subsampling.
		opts.inSampleSize = (int) Math.min((float) width / reqWidth, (float) height / reqHeight);
		
		// decodeFile gives null when the path can't be read as an image, and that null is passed
		// on to the caller.
		Bitmap decoded = BitmapFactory.decodeFile(path, opts);
		if (decoded == null) {
			return null;
		}
		
		Bitmap map = Bitmap.createScaledBitmap(decoded, reqWidth, reqHeight, true);
		
		return map;
	}

	
	/**
	 * Forwards both arguments unchanged to populateGrid, where only the second one selects the
	 * thumbnail.
	 */
	public void setupGrid(int position, int groupIndex) {
		populateGrid(position, groupIndex);
	}
	
	/**
	 * Builds the reference list, shows entry index in compareImage, records it, and then attaches
	 * a new adapter. index must be 0 to 4, or the array access throws.
	 */
	public void populateGrid(int position, int index) {
		GridView gv = (GridView) this.findViewById(R.id.gridview);
		
		thumbnailResIds = new Integer[] { 
				R.drawable.hair_sample_exposure_of_scalps_vessel_sensitivity_1, 
				R.drawable.hair_sample_exposure_of_scalps_vessel_sensitivity_2, 
				R.drawable.hair_sample_exposure_of_scalps_vessel_sensitivity_3, 
				R.drawable.hair_sample_exposure_of_scalps_vessel_sensitivity_4,
				R.drawable.hair_sample_exposure_of_scalps_vessel_sensitivity_5 };
		
		compareImage.setImageResource(thumbnailResIds[index]);
		selectedIndex = thumbnailResIds[index];
			
		// Set before the adapter is created, because loadThumbnails loops up to imageCount.
		imageCount = thumbnailResIds.length;		 

		// A new adapter, with freshly decoded thumbnails, is built on every call.
		gridAdapter = new ExposureGridAdapter(getApplicationContext());

		gv.setAdapter(gridAdapter);

		gv.setOnItemClickListener(itemClickListener);
	}
	

	/**
	 * Holds one pre-scaled thumbnail per reference image, all decoded once in the constructor, and
	 * binds each one to an inflated piclistitem row.
	 */
	public class ExposureGridAdapter extends BaseAdapter {
		private LayoutInflater layoutInflater;
		private List<Map<String, Object>> data;

		public ExposureGridAdapter(Context ctx) {
			layoutInflater = LayoutInflater.from(ctx);
			loadThumbnails();
		}
		
		private void loadThumbnails() {
			// Fits five thumbnails across the screen at 4:3, so a 1080-pixel-wide screen gives 216
			// x 162. screenWidth must already be set, because a size of 0 makes createScaledBitmap
			// throw.
			int reqWidth = screenWidth / 5;
			int reqHeight = (3 * reqWidth) / 4;
			
			data = new ArrayList<Map<String,Object>>();
			
			for (int i = 0; i < imageCount; i++) {
				Map<String, Object> map = new HashMap<String, Object>();
				Options bitmapOptions = new Options();			
				bitmapOptions.inSampleSize = 1;
				// Full-resolution decode with no subsampling.
				sourceBitmap = BitmapFactory.decodeResource(getResources(), thumbnailResIds[i], bitmapOptions);
				if(null != sourceBitmap) {
					scaledBitmap = Bitmap.createScaledBitmap(sourceBitmap, reqWidth, reqHeight, true);
					// The full-size source is released right after scaling to free its pixel
					// memory.
					sourceBitmap.recycle();
				}
				// If the decode returned null, the map gets whatever scaledBitmap already held:
				// the previous thumbnail, or null on the first iteration.
				map.put("img", scaledBitmap);
				map.put("title", "gridview");
				data.add(map);
			}
			
		}

		@Override
		public int getCount() {
			return data.size();
		}

		@Override
		public Object getItem(int position) {
			return data.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * When the grid passes back a recycled row, this reuses it and its cached holder, so
		 * findViewById runs only once per inflated row.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			GridViewHolder holder = null;
			
			if (convertView == null) {
				holder = new GridViewHolder();
				convertView = layoutInflater.inflate(R.layout.piclistitem, null);
				holder.thumbnail = (ImageView) convertView.findViewById(R.id.img);
				holder.label = (TextView) convertView.findViewById(R.id.title);
				convertView.setTag(holder);
			} 
			else {
				holder = (GridViewHolder) convertView.getTag();
			}
			
			holder.thumbnail.setImageBitmap((Bitmap) data.get(position).get("img"));
			holder.label.setText("gridview");
			return convertView;
		}

		/**
		 * Caches a row's two views in the row's tag.
		 */
		public final class GridViewHolder {
			public TextView label;
			public ImageView thumbnail;

		}
	}
	
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);
		    	
		// requestWindowFeature must run before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		// Screen size is read before setupGrid, because the adapter derives thumbnail sizes from
		// screenWidth.
		DisplayMetrics dm = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		
		// Applied before setContentView so that the layout inflates with the chosen locale.
		applyLanguage(getApplicationContext());
		
		this.setContentView(R.layout.compare_analysis_dialog);
		
		// Loaded after the layout but before the photo decode and the grid, which both depend on
		// these values.
		loadPreferences();
		
		titleText = (TextView) this.findViewById(R.id.popup_title);
		closeButton = (ImageView) this.findViewById(R.id.btn_close);
		okButton = (ImageView) this.findViewById(R.id.btn_ok);
		
		toLeftText = (TextView) this.findViewById(R.id.to_left_text);
		currentSelectedText = (TextView) this.findViewById(R.id.current_selected);
		toRightText = (TextView) this.findViewById(R.id.to_right_text);
				
		leftText = (TextView) this.findViewById(R.id.left_text);
		rightText = (TextView) this.findViewById(R.id.right_text);
		
		compareText = (TextView) this.findViewById(R.id.compare_text);
		originalText = (TextView) this.findViewById(R.id.original_text);
		
		compareImage = (ImageView) findViewById(R.id.compare_image);		
		originalImage = (ImageView) findViewById(R.id.original_image);					
		
		titleText.setText(R.string.ExposureOfScalp);
		
		// The left and right navigation labels start hidden, yet they are made clickable and get
		// listeners below.
		leftText.setVisibility(View.INVISIBLE);
		rightText.setVisibility(View.INVISIBLE);
		toLeftText.setVisibility(View.INVISIBLE);
		toRightText.setVisibility(View.INVISIBLE);
		
		toLeftText.setClickable(true);
		toRightText.setClickable(true);
		
		// Placeholder until populateGrid replaces it with the selected reference.
		compareImage.setImageResource(R.drawable.hair_sample_exposure_of_scalps_vessel_sensitivity_1);
		
		Bitmap originalbitmap = null;
		// Decodes at the stored capture size; if decodeScaledBitmap returns null, originalImage is
		// left empty.
		if (capturedWidth > 0 && capturedHeight > 0) {
			originalbitmap = decodeScaledBitmap(fileName,
					capturedWidth, capturedHeight);
		} else {
			originalbitmap = decodeScaledBitmap(fileName,
					1920, 1440);
		}
		originalImage.setImageBitmap(originalbitmap);

		
		// The second argument here is the stored "pos" value, so it is the one that picks the
		// thumbnail and must be 0 to 4.
		setupGrid(groupIndex, position);		
		
		toLeftText.setOnClickListener(new ExposureofscalpAnalyzeToLeftClickListener(this));
		toRightText.setOnClickListener(new ExposureofscalpAnalyzeToRightClickListener(this));
		
		closeButton.setOnClickListener(new ExposureofscalpAnalyzeCloseClickListener(this));
		okButton.setOnClickListener(new ExposureofscalpAnalyzeOkClickListener(this));
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back or Home opens the Exposureofscalp screen and finishes this one; the event is still
		// passed to super afterwards.
		if (keyCode == KeyEvent.KEYCODE_BACK
				|| keyCode == KeyEvent.KEYCODE_HOME) {			
			Intent intent = new Intent();
			intent.setClass(ExposureofscalpAnalyze.this, Exposureofscalp.class);
			startActivity(intent);			
			
			finish();
		}

		return super.onKeyDown(keyCode, event);
	}

}
