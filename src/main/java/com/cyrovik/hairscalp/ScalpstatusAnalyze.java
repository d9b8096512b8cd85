/*
 * Lets the user compare a captured scalp photo with sample pictures of eight scalp conditions and
 * pick the closest one. onCreate applies the stored language, restores state from the "tcf"
 * preferences, shows the captured photo next to a comparison image, and draws the current category
 * through showGroupLabels. That method names the category and its two neighbours, then calls
 * showGroup, which loads the category's five samples into a grid. Listener classes built in
 * onCreate step the category or close or confirm the screen, and the Next and Prev listeners
 * change the package-visible group field directly. saveSettings writes the state back under the
 * same keys that loadSettings reads.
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

public class ScalpstatusAnalyze extends Activity {
	/**
	 * Shows the sample picture being compared; updateImageSize reads the bounds of its drawable.
	 */
	ImageView compareImage;
	/**
	 * Drawable ids of the current category's five samples, replaced on each showGroup call; the
	 * grid adapter decodes thumbnails from this array by position.
	 */
	Integer[] imageIds;
    private ImageView originalImage;
    private PictureGridAdapter gridAdapter;

    private TextView titleView;
    private ImageView closeButton;
    private ImageView okButton;
    private TextView leftText;
    private TextView currentText;
    private TextView rightText;
    private TextView compareText;
    private TextView originalText;
    private Rect imageBounds;

    /**
     * Working bitmaps for loadItems; after each pass decodedBitmap has been recycled and
     * scaledBitmap holds the thumbnail just built.
     */
    private Bitmap scaledBitmap = null;
    private Bitmap decodedBitmap = null;
    
    private int language = 0;
    /**
     * Display size in pixels, set in onCreate before any grid is built; loadItems splits
     * screenWidth into five thumbnail columns.
     */
    public int screenWidth = 0;
    public int screenHeight = 0;
    
    /**
     * Number of thumbnails loadItems builds. showGroup sets it to 5, and it must not exceed the
     * length of imageIds.
     */
    public int itemCount = 0;
    private AdapterView.OnItemClickListener itemClickListener = new ScalpstatusAnalyzeItemClickListener(this);
    
    /**
     * Path of the captured photo, read from preferences and passed straight to
     * BitmapFactory.decodeFile.
     */
    private String fileName = "test.jpg";
    private int captureStatus = 0;
    int confirm = 0;
    /**
     * After showGroup runs, this holds the drawable resource id of the shown sample, not its
     * position; saveSettings persists it under "index".
     */
    int index = 0;
    /**
     * Current category from 0 to 7, in the order Good, Oily, Sensitivity, Dry, Dandruff,
     * Seborrhea, Inflammation, HairLoss.
     */
    int group = 0;
    /**
     * Sample position from 0 to 4 within the category, used when the screen opens.
     */
    int pos = 0;
    /**
     * Target decode size for the captured photo; 0 means none is stored, and decoding then falls
     * back to 1920x1440.
     */
    private int width = 0;
    private int high = 0;
    private float distance = 0.0f;
    private int languageIndex = 0;
    
    /**
     * Sets the activity's locale from the stored language index. Indexes 0 to 4 map to English,
     * simplified Chinese, traditional Chinese, Japanese and French, and any other value maps to
     * the device default.
     */
    private void applyLanguage(Context context) {
        Resources res = getResources();
        // The language index is kept in its own preferences file. When nothing is stored it is 1,
        // which selects simplified Chinese.
        loadLanguageConfig();
        Log.e("iMVR", "g_english:"+languageIndex);

        Configuration conf = res.getConfiguration();
        DisplayMetrics dm = res.getDisplayMetrics();
        switch (languageIndex) {
            case 0:
                conf.locale = Locale.ENGLISH;
                break;
            case 1:
                conf.locale = Locale.SIMPLIFIED_CHINESE;
                break;
            case 2:
                conf.locale = Locale.TRADITIONAL_CHINESE;
                break;
            case 3:
                conf.locale = Locale.JAPANESE;
                break;
            case 4:
                conf.locale = Locale.FRENCH;
                break;
            default:
                conf.locale = Locale.getDefault();
                break;
        }
        Log.e("iMVR", "configuration=="+conf.locale);
        // Only resources read after this call use the new locale, which is why onCreate runs this
        // before setContentView.
        res.updateConfiguration(conf, dm);
    }


    /**
     * Restores the screen state from the "tcf" preferences file. Each key has a default: width and
     * high fall back to 0, and fileName falls back to "test.jpg". The method always returns true.
     */
    private boolean loadSettings() {

        SharedPreferences sharedata = getSharedPreferences("tcf", MODE_PRIVATE);
        language = sharedata.getInt("language", 0);

        fileName = sharedata.getString("filename", "test.jpg");
        captureStatus = sharedata.getInt("capturestatus", 0);
        confirm = sharedata.getInt("confirm", 0);
        index = sharedata.getInt("index", 0);
        group = sharedata.getInt("group", 0);
        pos = sharedata.getInt("pos", 0);
        width = sharedata.getInt("width", 0);
        high = sharedata.getInt("high", 0);
        distance = sharedata.getFloat("distance", 0.0f);
        
        return true;
    }
    
    private boolean loadLanguageConfig() {
        SharedPreferences sharedata = getSharedPreferences("tcflanguageconfig", MODE_PRIVATE);
        languageIndex = sharedata.getInt("language", 1);
        return true;
    }


    /**
     * Writes back every key that loadSettings reads, under the same names, so a later loadSettings
     * sees these values. commit writes synchronously; its result is ignored and true is returned.
     */
    final boolean saveSettings() {

        SharedPreferences sharedata = getSharedPreferences("tcf", MODE_PRIVATE);
        SharedPreferences.Editor sharedataEditor = sharedata.edit();

        sharedataEditor.putInt("language", language);

        sharedataEditor.putString("filename", fileName);
        sharedataEditor.putInt("capturestatus", captureStatus);
        sharedataEditor.putInt("confirm", confirm);
        sharedataEditor.putInt("index", index);
        sharedataEditor.putInt("group", group);
        sharedataEditor.putInt("pos", pos);
        sharedataEditor.putInt("width", width);
        sharedataEditor.putInt("high", high);
        sharedataEditor.putFloat("distance", distance);

        sharedataEditor.commit();
        return true;
    }
    

    /**
     * Takes the compare drawable's bounds as the decode size, but only when both sides exceed 100
     * pixels. For example, bounds of 80 by 600 leave width and high unchanged. compareImage must
     * hold a drawable, because getDrawable is dereferenced directly.
     */
    @SuppressLint("NewApi") 
    final void updateImageSize() {
        imageBounds = compareImage.getDrawable().getBounds();
        Log.e("iMVR", "g_rect->h:" + imageBounds.height() + "g_rect->w:"+imageBounds.width());

        int x = imageBounds.width();
        int y = imageBounds.height();
        if (x > 100 && y > 100)
        {
            width = x;
            high = y;
        }

    }
    

    /**
     * Returns a bitmap of exactly desWidth by desHeight, or null when the file can't be decoded.
     * The first decode pass reads only the header dimensions, and the second pass decodes the
     * pixels.
     */
    public Bitmap decodeScaledBitmap(String srcPath, int desWidth, int desHeight) {

    	// to decode the image.
    	BitmapFactory.Options options = new BitmapFactory.Options();
    	// In bounds-only mode decodeFile returns no bitmap and fills in only outWidth and
    	// outHeight.
    	options.inJustDecodeBounds = true;
    	options.inPreferredConfig = Bitmap.Config.ARGB_8888; 

    	BitmapFactory.decodeFile(srcPath, options);
        // Get the image size
        int bitmapWidth = options.outWidth;
        int bitmapHeight = options.outHeight;
        Log.e("iMVR", "width:" + bitmapWidth + "height:" + bitmapHeight);

    	// calculate the scale.
    	float scaleWidth = (float) bitmapWidth / desWidth;
    	float scaleHeight = (float) bitmapHeight / desHeight;

    	// The sample size is the truncated smaller source/target ratio. Example: a 3840x2880 file
    	// with a 1920x1440 target gives 2 for both ratios, so scale is 2. A file smaller than the
    	// target gives 0, which BitmapFactory treats as 1, so the full resolution is decoded.
    	int scale = (int) Math.min(scaleWidth, scaleHeight);

    	// The same options object now decodes real pixels at the chosen sample size.
    	options.inJustDecodeBounds = false;
    	options.inSampleSize = scale;
    	Bitmap decoded = BitmapFactory.decodeFile(srcPath, options);
    	// A missing or unreadable file ends here. The header pass leaves outWidth and outHeight at
    	// -1, the negative sample size is treated as 1, and this decode gives null.
    	if (decoded == null) return null;
        // Stretches the image to the exact target size, so the aspect ratio can change. Example: a
        // 3000x3000 file with a 1920x1440 target gives ratios 1.56 and 2.08, so the scale is 1,
        // and the full 3000x3000 image is squeezed to 1920x1440.
        Bitmap bitmap = Bitmap.createScaledBitmap(decoded, desWidth, desHeight, true);

    	return bitmap;
    }
    

    /**
     * Shows the current category's name in the middle and its neighbours on the sides, wrapping
     * around: group 0 has HairLoss on its left, and group 7 has Good on its right. The label order
     * matches showGroup's image sets for the same group, so changing one means changing the other.
     */
    public void showGroupLabels(int group, int pos) {
    
    	switch (group) {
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
    	    // A group outside 0 to 7 gets group 0's labels.
    	    default:
    	    	leftText.setText(R.string.HairLoss);
    	    	currentText.setText(R.string.Good);
    	    	rightText.setText(R.string.Oily);

    	}
    	
    	showGroup(group, pos);
    }
    


	/**
	 * Loads the five sample drawables for group, shows the one at pos in compareImage, and stores
	 * that drawable's id in index. It then records group and installs a new adapter and the item
	 * listener on the grid. pos must be 0 to 4, or imageIds[pos] throws
	 * ArrayIndexOutOfBoundsException. A group outside 0 to 7 loads no new set and leaves imageIds
	 * and index as they were.
	 */
	public void showGroup(int group, int pos){
		final GridView gridView = (GridView) findViewById(R.id.gridview);
	    if (group==0)
	    {
	        imageIds = new Integer[] { R.drawable.hair_sample_scalp_status_good_1,R.drawable.hair_sample_scalp_status_good_2,R.drawable.hair_sample_scalp_status_good_3,R.drawable.hair_sample_scalp_status_good_4,R.drawable.hair_sample_scalp_status_good_5};
	    	compareImage.setImageResource(imageIds[pos]);
	    	index = imageIds[pos];
	    }	
	    if (group==1)
	    {
	        imageIds = new Integer[] { R.drawable.hair_sample_scalp_status_oily_1,R.drawable.hair_sample_scalp_status_oily_2,R.drawable.hair_sample_scalp_status_oily_3,R.drawable.hair_sample_scalp_status_oily_4,R.drawable.hair_sample_scalp_status_oily_5};
	    	compareImage.setImageResource(imageIds[pos]);
	    	index = imageIds[pos];
	    }	
	    if (group==2)
	    {
	        imageIds = new Integer[] { R.drawable.hair_sample_scalp_status_sensitive_1,R.drawable.hair_sample_scalp_status_sensitive_2,R.drawable.hair_sample_scalp_status_sensitive_3,R.drawable.hair_sample_scalp_status_sensitive_4,R.drawable.hair_sample_scalp_status_sensitive_5};
	    	compareImage.setImageResource(imageIds[pos]);
	    	index = imageIds[pos];
	    }
	    if (group==3)
	    {
	        imageIds = new Integer[] { R.drawable.hair_sample_scalp_status_dry_1,R.drawable.hair_sample_scalp_status_dry_2,R.drawable.hair_sample_scalp_status_dry_3,R.drawable.hair_sample_scalp_status_dry_4,R.drawable.hair_sample_scalp_status_dry_5};
	    	compareImage.setImageResource(imageIds[pos]);
	    	index = imageIds[pos];
	    }
	    if (group==4)
	    {
	        imageIds = new Integer[] { R.drawable.hair_sample_scalp_status_dandruff_1,R.drawable.hair_sample_scalp_status_dandruff_2,R.drawable.hair_sample_scalp_status_dandruff_3,R.drawable.hair_sample_scalp_status_dandruff_4,R.drawable.hair_sample_scalp_status_dandruff_5};
	    	compareImage.setImageResource(imageIds[pos]);
	    	index = imageIds[pos];
	    }
	    if (group==5)
	    {
	        imageIds = new Integer[] { R.drawable.hair_sample_scalp_status_seborrhea_1,R.drawable.hair_sample_scalp_status_seborrhea_2,R.drawable.hair_sample_scalp_status_seborrhea_3,R.drawable.hair_sample_scalp_status_seborrhea_4,R.drawable.hair_sample_scalp_status_seborrhea_5};
	    	compareImage.setImageResource(imageIds[pos]);
	    	index = imageIds[pos];
	    }
	    if (group==6)
	    {
	        imageIds = new Integer[] { R.drawable.hair_sample_scalp_status_inflammatory_1,R.drawable.hair_sample_scalp_status_inflammatory_2,R.drawable.hair_sample_scalp_status_inflammatory_3,R.drawable.hair_sample_scalp_status_inflammatory_4,R.drawable.hair_sample_scalp_status_inflammatory_5};
	    	compareImage.setImageResource(imageIds[pos]);
	    	index = imageIds[pos];
	    }
	    if (group==7)
	    {
	        imageIds = new Integer[] { R.drawable.hair_sample_scalp_status_hair_loss_1,R.drawable.hair_sample_scalp_status_hair_loss_2,R.drawable.hair_sample_scalp_status_hair_loss_3,R.drawable.hair_sample_scalp_status_hair_loss_4,R.drawable.hair_sample_scalp_status_hair_loss_5};
	    	compareImage.setImageResource(imageIds[pos]);
	    	index = imageIds[pos];
	    }
        this.group = group;
        // Must be set before the adapter is created, because the adapter's constructor builds
        // every item immediately from itemCount and imageIds.
        itemCount = 5;
        gridAdapter = new PictureGridAdapter(getApplicationContext());
        gridView.setAdapter(gridAdapter);
        gridView.setOnItemClickListener(itemClickListener);
	}
	
    @SuppressLint("NewApi") @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // The screen size is read before the first grid is built, since loadItems derives
        // thumbnail sizes from screenWidth.
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        this.screenWidth = metric.widthPixels;
        this.screenHeight = metric.heightPixels;
        applyLanguage(getApplicationContext());
        
        setContentView(R.layout.compare_analysis_dialog); 
        // Settings are loaded after the views exist but before fileName, width, high, group and
        // pos are used below.
        loadSettings();
        
        titleView = (TextView) findViewById(R.id.popup_title);
        closeButton = (ImageView) findViewById(R.id.btn_close);
        okButton = (ImageView) findViewById(R.id.btn_ok);
        leftText = (TextView) findViewById(R.id.to_left_text);
        currentText = (TextView) findViewById(R.id.current_selected);
        rightText = (TextView) findViewById(R.id.to_right_text);
        compareText = (TextView) findViewById(R.id.compare_text);
        originalText = (TextView) findViewById(R.id.original_text);
        compareImage = (ImageView) findViewById(R.id.compare_image);
        originalImage = (ImageView) findViewById(R.id.original_image);
        
        titleView.setText(R.string.ScalpStatus);
        
        leftText.setClickable(true);
        rightText.setClickable(true);

        // set the middle image
        compareImage.setImageResource(R.drawable.hair_sample_scalp_status_good_1);
        // set the original image
        originalImage.setImageResource(R.drawable.hair_sample_scalp_status_good_1);
        // display original image
        Bitmap bitmap = null;
        // If decoding fails the bitmap is null, and setImageBitmap leaves originalImage showing
        // nothing.
        if (width>0 && high>0)
        {
        	bitmap = decodeScaledBitmap(fileName, width, high);
        }
        else
        {
        	bitmap = decodeScaledBitmap(fileName, 1920, 1440);
        }
        originalImage.setImageBitmap(bitmap);
        // Replaces the placeholder set on compareImage above with the sample for the restored
        // group and pos.
        showGroupLabels(group, pos); // load the compare pictures.
    
        // click the left text
        leftText.setOnClickListener(new ScalpstatusAnalyzePrevClickListener(this));
        // click the right text
        rightText.setOnClickListener(new ScalpstatusAnalyzeNextClickListener(this));
        // click the cancel button
        closeButton.setOnClickListener(new ScalpstatusAnalyzeCloseClickListener(this));
        // make sure the selection
        okButton.setOnClickListener(new ScalpstatusAnalyzeOkClickListener(this));
    }

    
    /**
     * Back returns to the Scalpstatus screen and finishes this one without saving; the key event
     * is still passed to the superclass afterwards.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	
    	if (keyCode == KeyEvent.KEYCODE_BACK) { // back
    		Intent it = new Intent();
    		it.setClass(ScalpstatusAnalyze.this, Scalpstatus.class);
    		startActivity(it);	
    		this.finish();	
    	}
        if (keyCode == KeyEvent.KEYCODE_HOME) { // home key
        	Intent it = new Intent();
    		it.setClass(ScalpstatusAnalyze.this, Scalpstatus.class);
    		startActivity(it);	
    		this.finish();	
        }
        return super.onKeyDown(keyCode, event);
    }
    
    /**
     * Grid adapter that holds one prebuilt thumbnail per sample. All bitmaps are decoded in the
     * constructor, so getView only binds them to rows.
     */
    public class PictureGridAdapter extends BaseAdapter {
    	private List<Map<String, Object>> items;
    	private LayoutInflater inflater;
    	public PictureGridAdapter(Context context) {
    		this.inflater = LayoutInflater.from(context);
    		loadItems();
    	}

    	/**
    	 * Thumbnails are one fifth of the screen width with a 4:3 shape. For a 1080-pixel-wide
    	 * screen this gives 1080 / 5 = 216 wide and 216 * 3 / 4 = 162 high. The integer division
    	 * happens before the conversion to double, so any fraction is dropped.
    	 */
    	private void loadItems() {
    		double columnWidth = screenWidth / 5;
    		int thumbWidth = (int) columnWidth;
    		int thumbHeight = (int) (columnWidth * 3 / 4);
    		items = new ArrayList<Map<String, Object>>();
    		
    		
    		for (int i = 0; i < itemCount; i++) {
    			Map<String, Object> item = new HashMap<String, Object>();
                
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = 1;
                // Each full-size resource is decoded, scaled to thumbnail size and recycled, so
                // only the small copy is kept in the item map.
                decodedBitmap = BitmapFactory.decodeResource(getResources(),
                        imageIds[i], options);
                if (decodedBitmap != null) {
                    scaledBitmap = Bitmap.createScaledBitmap(decodedBitmap, thumbWidth, thumbHeight,
                            true);
                    decodedBitmap.recycle();
                }
                item.put("img", scaledBitmap);
                item.put("title", "gridview");
                items.add(item);
    		}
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
    		ItemHolder holder = null;
    		if (convertView == null) {
    			holder = new ItemHolder();
    			convertView = inflater.inflate(R.layout.piclistitem, null);
    			holder.image = (ImageView) convertView.findViewById(R.id.img);
    			holder.title = (TextView) convertView.findViewById(R.id.title);
    			convertView.setTag(holder);
    		} else {
    			holder = (ItemHolder) convertView.getTag();
    		}

    		Map<String, Object> item = items.get(position);

    		holder.image.setImageBitmap((Bitmap) item.get("img"));
    		holder.title.setText((String) item.get("title"));
    		
    		return convertView;
    	}

    	public final class ItemHolder {
    		public ImageView image;
    		public TextView title;
    	}
    }
}
