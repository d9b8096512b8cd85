/*
 * Compares the captured scalp photo with reference samples for one of eight scalp categories,
 * selected by group 0 to 7, with five samples each, selected by pos 0 to 4. onCreate reads screen
 * size, language and the shared "tcf" state, decodes the photo, and calls showLabels. showLabels
 * names the current category and its ring neighbours, then calls showImages. showImages loads that
 * category's five drawable ids into resourceIds and builds a new PoreAdapter that turns them into
 * grid thumbnails. Navigation and confirm handlers live in separate listener classes that receive
 * this activity, and savePreferences writes the keys that the density screen reads back.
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
import android.graphics.Rect;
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

public class HairporeAnalyze extends Activity {
	private TextView titleText;
	
	private ImageView closeButton;
	private ImageView okButton;
	
	private TextView leftText;
	private TextView currentText;
	private TextView rightText;
	
	private TextView compareText;
	private TextView originalText;
	
	/**
	 * Shows the selected reference sample; updateImageSize reads its drawable bounds.
	 */
	ImageView compareImage;
	
	private ImageView originalImage;
	private PoreAdapter adapter;
	/**
	 * The five drawable ids of the current group, replaced by showImages for groups 0 to 7;
	 * PoreAdapter reads it by item position.
	 */
	Integer[] resourceIds;
	
	/**
	 * Working bitmaps reused across buildItems iterations; scaledBitmap always holds the last
	 * thumbnail made.
	 */
	private Bitmap scaledBitmap = null;
	private Bitmap decodedBitmap = null;
	
	private int language = 0;
	
	private Rect imageBounds;
	
	/**
	 * Filled from the display metrics in onCreate before showLabels runs, because the thumbnail
	 * size is derived from screenWidth.
	 */
	public int screenWidth = 0;
	public int screenHeight = 0;
	/**
	 * Number of thumbnails the adapter builds; showImages sets it to 5 before creating the
	 * adapter.
	 */
	public int itemCount = 0;
	
	/**
	 * Created once with this activity and attached again to every new grid adapter.
	 */
	private AdapterView.OnItemClickListener itemClickListener = new HairporeAnalyzeItemClickListener(HairporeAnalyze.this);
	
	
	
	private String imageName = "test.jpg";
	
	private int captureStatus = 0;
	/**
	 * Restored from preferences. group picks the category and pos the sample, while showImages
	 * overwrites index with a drawable resource id rather than a position.
	 */
	int confirm=0;
	int index=0;
	int group=0;
	int pos=0;
	
	/**
	 * Decode size for the original photo, restored from preferences and raised by updateImageSize.
	 */
	private int width = 0;
	private int high = 0;
	private float distance = 0.0f;
	
	private int languageIndex=0; 
	
	/**
	 * Maps languageIndex 0 to 4 to English, simplified Chinese, traditional Chinese, Japanese and
	 * French, and anything else to the device default, updating this activity's Resources
	 * configuration in place.
	 */
	private void setLocale(Context context)
    {
    	Resources resources = this.getResources();
    	
    	loadLanguageConfig();
    	Log.e("iMVR", "g_english:" + languageIndex);
    	Configuration cfg = resources.getConfiguration( );
    	DisplayMetrics dm = resources.getDisplayMetrics( );
    	
    	switch (languageIndex)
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
     * Missing keys fall back to the defaults shown, so a first run decodes "test.jpg" at 1920x1440
     * with group and pos 0.
     */
    private boolean loadPreferences()
    {
    	SharedPreferences prefs = this.getSharedPreferences("tcf", MODE_PRIVATE);
    	
    	language = prefs.getInt("language", 0);
    	imageName = prefs.getString("filename", "test.jpg");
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
     * The language lives in a separate preferences file; an absent key gives 1, simplified
     * Chinese.
     */
    private boolean loadLanguageConfig()
    {
        SharedPreferences prefs = this.getSharedPreferences("tcflanguageconfig", MODE_PRIVATE);
        languageIndex = prefs.getInt("language", 1);
        return true;
    }
	
	/**
	 * Writes the same keys the density screen loads, including index as a resource id and
	 * width/high as set by updateImageSize; commit is synchronous and the method returns true in
	 * every case.
	 */
	final boolean savePreferences()
    {
		SharedPreferences settings = this.getSharedPreferences("tcf", MODE_PRIVATE);
    	SharedPreferences.Editor editor = settings.edit();
    	
    	editor.putInt("language", language);
    	editor.putString("filename", imageName);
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
	
	@SuppressLint("NewApi")
	final void updateImageSize() {
		// compareImage must hold a drawable here; onCreate always sets one before any listener can
		// run.
		imageBounds = compareImage.getDrawable().getBounds();
    	
    	Log.e("iMVR", "g_rect->h:" + imageBounds.height() + "g_rect->w:" + imageBounds.width());
    	
    	// Only bounds larger than 100 px on both sides replace the saved size; for example,
    	// 640x480 becomes the new width and high, while 0x0 or 120x90 leaves the old values.
    	if ( imageBounds.width() > 100 && imageBounds.height() > 100 ) {
    		width = imageBounds.width();
    		high = imageBounds.height();
    	}
	}
    
    /**
     * Same two-pass decode as the density screen. The result is always exactly the requested size,
     * whatever the source aspect ratio, or null when the file can't be decoded.
     */
    public Bitmap decodeScaledBitmap(String filePath, int requestedWidth, int requestedHeight) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		options.inPreferredConfig = Bitmap.Config.ARGB_8888;
		
		/** 원본 이미지 파싱 */
		BitmapFactory.decodeFile(filePath, options);
		
		int imageWidth = options.outWidth;
		int imageHeight = options.outHeight;
		
		Log.e("iMVR", "width:" + imageWidth + "height:" + imageHeight);
		
		/** 이미지 디코딩 */
		options.inJustDecodeBounds = false;
		
		float widthRatio = (float)imageWidth / requestedWidth;
		float heightRatio = (float)imageHeight / requestedHeight;
		// The sample size is source over requested size, the smaller of the two; BitmapFactory
		// treats a sample size below 1 as 1. For example, a 3840x2880 source requested at
		// 1920x1440 gives 2, while a smaller source is decoded at full size and then scaled up.
		options.inSampleSize = (int)Math.min(widthRatio, heightRatio);
		
		/** 샘플 사이즈에 해당하는 이미지 디코딩 */
		Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
		// A missing or unreadable file ends here with null, and onCreate then gives the original
		// image view no photo.
		if (bitmap == null) return null;
		
		/** 요청 사이즈로 다시 비율 맞춤 */
		Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, requestedWidth, requestedHeight, true);
		
		return scaledBitmap;
	}
    
    /**
     * Labels the current category with its neighbours on a ring ordered Good, Oily, Sensitivity,
     * Dry, Dandruff, Seborrhea, Inflammation, HairLoss. Group 7 therefore shows Inflammation,
     * HairLoss and Good. A group outside 0 to 7 gets group 0's labels, and showImages is always
     * called so the labels and sample change together.
     */
    public void showLabels(int group, int pos)
    {
    	switch (group)
    	{
    	default:
    		leftText.setText(R.string.HairLoss);
    		currentText.setText(R.string.Good);
    		rightText.setText(R.string.Oily);
    		break;
    	case 0:
    		leftText.setText(R.string.HairLoss);
    		currentText.setText(R.string.Good);
    		rightText.setText(R.string.Oily);
    		break;
    	case 1:
    		leftText.setText(R.string.Good);
    		currentText.setText(R.string.Oily);
    		rightText.setText(R.string.Sensitivity);
    		break;
    	case 2:
    		leftText.setText(R.string.Oily);
    		currentText.setText(R.string.Sensitivity);
    		rightText.setText(R.string.Dry);
    		break;
    	case 3:
    		leftText.setText(R.string.Sensitivity);
    		currentText.setText(R.string.Dry);
    		rightText.setText(R.string.Dandruff);
    		break;
    	case 4:
    		leftText.setText(R.string.Dry);
    		currentText.setText(R.string.Dandruff);
    		rightText.setText(R.string.Seborrhea);
    		break;
    	case 5:
    		leftText.setText(R.string.Dandruff);
    		currentText.setText(R.string.Seborrhea);
    		rightText.setText(R.string.Inflammation);
    		break;
    	case 6:
    		leftText.setText(R.string.Seborrhea);
    		currentText.setText(R.string.Inflammation);
    		rightText.setText(R.string.HairLoss);
    		break;
    	case 7:
    		leftText.setText(R.string.Inflammation);
    		currentText.setText(R.string.HairLoss);
    		rightText.setText(R.string.Good);
    		break;
    	}
    	
    	showImages(group, pos);
    }
    
    public void showImages(int group, int pos)
    {
    	final GridView gridView = (GridView)findViewById(R.id.gridview);
		
    	// Each branch loads the five samples of the category showLabels marks as current, and pos
    	// indexes them, so pos must be 0 to 4 or the access throws. A group outside 0 to 7 matches
    	// no branch and leaves resourceIds and the compare image as they were.
    	if (group == 0)
    	{
    		resourceIds = new Integer[] {
    				R.drawable.hair_sample_hair_pore_status_good_1,
    				R.drawable.hair_sample_hair_pore_status_good_2,
    				R.drawable.hair_sample_hair_pore_status_good_3,
    				R.drawable.hair_sample_hair_pore_status_good_4,
    				R.drawable.hair_sample_hair_pore_status_good_5
    		};
    		
    		compareImage.setImageResource(resourceIds[pos]);
    		
    		// index receives the drawable resource id itself, which savePreferences stores under
    		// "index".
    		index = resourceIds[pos];
    	}

    	if (group == 1)
    	{
    		resourceIds = new Integer[] {
    				R.drawable.hair_sample_hair_pore_status_oily_1,
    				R.drawable.hair_sample_hair_pore_status_oily_2,
    				R.drawable.hair_sample_hair_pore_status_oily_3,
    				R.drawable.hair_sample_hair_pore_status_oily_4,
    				R.drawable.hair_sample_hair_pore_status_oily_5
    		};
    		
    		compareImage.setImageResource(resourceIds[pos]);
    		
    		index = resourceIds[pos];
    	}
    	
    	if (group == 2)
    	{
    		resourceIds = new Integer[] {
    				R.drawable.hair_sample_hair_pore_status_sensitive_1,
    				R.drawable.hair_sample_hair_pore_status_sensitive_2,
    				R.drawable.hair_sample_hair_pore_status_sensitive_3,
    				R.drawable.hair_sample_hair_pore_status_sensitive_4,
    				R.drawable.hair_sample_hair_pore_status_sensitive_5
    		};
    		
    		compareImage.setImageResource(resourceIds[pos]);
    		
    		index = resourceIds[pos];
    	}
    	
    	if (group == 3)
    	{
    		resourceIds = new Integer[] {
    				R.drawable.hair_sample_hair_pore_status_dry_1,
    				R.drawable.hair_sample_hair_pore_status_dry_2,
    				R.drawable.hair_sample_hair_pore_status_dry_3,
    				R.drawable.hair_sample_hair_pore_status_dry_4,
    				R.drawable.hair_sample_hair_pore_status_dry_5
    		};
    		
    		compareImage.setImageResource(resourceIds[pos]);
    		
    		index = resourceIds[pos];
    	}
    	
    	if (group == 4)
    	{
    		resourceIds = new Integer[] {
    				R.drawable.hair_sample_hair_pore_status_dandruff_1,
    				R.drawable.hair_sample_hair_pore_status_dandruff_2,
    				R.drawable.hair_sample_hair_pore_status_dandruff_3,
    				R.drawable.hair_sample_hair_pore_status_dandruff_4,
    				R.drawable.hair_sample_hair_pore_status_dandruff_5
    		};
    		
    		compareImage.setImageResource(resourceIds[pos]);
    		
    		index = resourceIds[pos];
    	}
    	
    	if (group == 5)
    	{
    		resourceIds = new Integer[] {
    				R.drawable.hair_sample_hair_pore_status_seborrhea_1,
    				R.drawable.hair_sample_hair_pore_status_seborrhea_2,
    				R.drawable.hair_sample_hair_pore_status_seborrhea_3,
    				R.drawable.hair_sample_hair_pore_status_seborrhea_4,
    				R.drawable.hair_sample_hair_pore_status_seborrhea_5
    		};
    		
    		compareImage.setImageResource(resourceIds[pos]);
    		
    		index = resourceIds[pos];
    	}
    	
    	if (group == 6)
    	{
    		resourceIds = new Integer[] {
    				R.drawable.hair_sample_hair_pore_status_inflammatory_1,
    				R.drawable.hair_sample_hair_pore_status_inflammatory_2,
    				R.drawable.hair_sample_hair_pore_status_inflammatory_3,
    				R.drawable.hair_sample_hair_pore_status_inflammatory_4,
    				R.drawable.hair_sample_hair_pore_status_inflammatory_5
    		};
    		
    		compareImage.setImageResource(resourceIds[pos]);
    		
    		index = resourceIds[pos];
    	}
    	
    	if (group == 7)
    	{
    		resourceIds = new Integer[] {
    				R.drawable.hair_sample_hair_pore_status_hair_sample_loss_1,
    				R.drawable.hair_sample_hair_pore_status_hair_sample_loss_2,
    				R.drawable.hair_sample_hair_pore_status_hair_sample_loss_3,
    				R.drawable.hair_sample_hair_pore_status_hair_sample_loss_4,
    				R.drawable.hair_sample_hair_pore_status_hair_sample_loss_5
    		};
    		
    		compareImage.setImageResource(resourceIds[pos]);
    		
    		index = resourceIds[pos];
    	}
    	
    	// itemCount must be set before the adapter is constructed, because its constructor builds
    	// one thumbnail per item from resourceIds at once. Each call replaces the adapter and
    	// decodes all thumbnails again.
    	itemCount = 5;
    	
    	adapter = new PoreAdapter(this.getApplicationContext());
		gridView.setAdapter(adapter);	
	    gridView.setOnItemClickListener(itemClickListener);
    }
    
    /**
     * Grid adapter whose items are built once in the constructor from the activity's resourceIds,
     * itemCount and screenWidth; each item is a map holding the thumbnail under "img".
     */
    public class PoreAdapter extends BaseAdapter{
		private LayoutInflater inflater;
		private List<Map<String, Object>> items;
    	
    	public PoreAdapter(Context context){
    		inflater = LayoutInflater.from(context);
    		buildItems();
    	}
    	
    	private void buildItems(){
    		// Thumbnails are one fifth of the screen width at a 4:3 shape; a 1080 px wide screen
    		// gives 216x162, with integer division truncating any fraction.
    		int w = screenWidth / 5;
    		int h = (int) ((double)w * 3 / 4);
    		
    		items = new ArrayList<Map<String, Object>>();
    		for(int i = 0; i < itemCount; i++){
    			Map<String, Object> item = new HashMap<String, Object>();
    			
    			BitmapFactory.Options bitmapOption = new BitmapFactory.Options();
    			
    			bitmapOption.inSampleSize = 1;
    			// Decoded at full resolution with a sample size of 1, then scaled down; the
    			// full-size decode is recycled once the thumbnail exists.
    			decodedBitmap = BitmapFactory.decodeResource(getResources(), resourceIds[i], bitmapOption);
    			
    			// If decoding fails, the item receives whatever scaledBitmap already held: the
    			// previous item's thumbnail, or null on the first pass.
    			if(decodedBitmap != null){
    				scaledBitmap = Bitmap.createScaledBitmap(decodedBitmap, w, h, true);
    				decodedBitmap.recycle();
    			}
    			
    			item.put("img", scaledBitmap);
    			item.put("title", "gridview");
    			items.add(item);
    		}
    		
    	}
    	
    	/**
    	 * Caches a row's two child views through setTag so a recycled row skips findViewById.
    	 */
    	public final class ViewHolder{
    		public ImageView thumb;
    		public TextView label;
    		
    	}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			
			// A null convertView means no recycled row is available, so a new row is inflated and
			// its holder attached; otherwise the holder stored on that row is reused.
			if(convertView == null){
				convertView = inflater.inflate(R.layout.piclistitem,  null);
				holder = new ViewHolder();
				holder.thumb = (ImageView)convertView.findViewById(R.id.img);
				holder.label = (TextView)convertView.findViewById(R.id.title);
				convertView.setTag(holder);
			} else{
				holder = (ViewHolder)convertView.getTag();
			}
			
			holder.thumb.setImageBitmap((Bitmap)items.get(position).get("img"));
			// The label is always the literal "gridview"; the stored "title" value is not read.
			holder.label.setText("gridview");
			
			return convertView;
		}
		
    }
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                                  WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        
        // Screen size must be known before showLabels builds the adapter, whose thumbnail size
        // depends on screenWidth.
        DisplayMetrics dm = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
		
		// Runs before setContentView so the layout and string resources use the chosen locale.
		setLocale(getApplicationContext());
		
		setContentView(R.layout.compare_analysis_dialog);
		
		// Must precede the decode and showLabels, which use the restored size, file name, group
		// and pos.
		loadPreferences();
		
		titleText = (TextView) findViewById(R.id.popup_title);
		
		closeButton = (ImageView) findViewById(R.id.btn_close);
		okButton = (ImageView) findViewById(R.id.btn_ok);
		
		leftText = (TextView) findViewById(R.id.to_left_text);
		currentText = (TextView) findViewById(R.id.current_selected);
		rightText = (TextView) findViewById(R.id.to_right_text);
		
		compareText = (TextView) findViewById(R.id.compare_text);
		originalText = (TextView) findViewById(R.id.original_text);
		
		compareImage = (ImageView) findViewById(R.id.compare_image);
		
		originalImage = (ImageView) findViewById(R.id.original_image);
		
		titleText.setText(R.string.HairPoreStatus);
		leftText.setClickable(true);
		rightText.setClickable(true);
		
		// Initial sample only; showLabels replaces it for any group from 0 to 7.
		compareImage.setImageResource(R.drawable.hair_sample_scalp_status_good_1);
		
		Bitmap bitmap;
    	
		// The saved size is used only when both dimensions are positive; otherwise the photo is
		// decoded at 1920x1440.
		if ( width > 0 && high > 0) {
    		bitmap = decodeScaledBitmap(imageName, width, high);
    	} else {
    		bitmap = decodeScaledBitmap(imageName, 1920, 1440 );
    	}
		
		originalImage.setImageBitmap(bitmap);
		
		showLabels(group, pos);
		
		// The side labels serve as the previous and next controls; their handlers receive this
		// activity.
		leftText.setOnClickListener(new HairporeAnalyzePrevClickListener(this));
		
		rightText.setOnClickListener(new HairporeAnalyzeNextClickListener(this));
		
		closeButton.setOnClickListener(new HairporeAnalyzeCloseClickListener(this));
		
		okButton.setOnClickListener(new HairporeAnalyzeOkClickListener(this));
	}
	
	
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {   
           // Back or Home opens the Hairpore screen and finishes this one, and the key event is
           // still passed on to the default handling.
           if ((keyCode == KeyEvent.KEYCODE_BACK) || (keyCode == KeyEvent.KEYCODE_HOME) )  
            {
        	   Intent intent = new Intent ();
         	   intent.setClass(HairporeAnalyze.this, Hairpore.class); 
         	   startActivity(intent);
         	   HairporeAnalyze.this.finish();
            }   
             return super.onKeyDown(keyCode, event);   
    }  
}
