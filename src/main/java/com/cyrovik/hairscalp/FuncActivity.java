/*
 * Portrait full-screen menu that lists the analysis screens in a grid and resets the
 * per-measurement session state each time it is created. onCreate inflates the layout, applies the
 * saved language and reads the shared "tcf" preferences. It zeroes distance, capture status,
 * confirm, index, group and position and writes them back, so the next analysis starts fresh while
 * language, file name and captured size are kept. Taps on the grid go to
 * FuncActivityItemClickListener, which receives this activity, and Back or Home returns to
 * MainActivity.
 */
package com.cyrovik.hairscalp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.SimpleAdapter;

import com.cyrovik.meter.MainActivity;
import com.cyrovik.meter.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class FuncActivity extends Activity {
	public Button backButton;
	public Button mainButton;
	/**
	 * Round-trips the "language" key of "tcf"; the locale itself comes from language, which is
	 * read from "tcflanguageconfig".
	 */
	public int languageCode = 0;
	
	private AdapterView.OnItemClickListener itemClickListener = new FuncActivityItemClickListener(this);
	private String fileName = "test.jpg";	
	private int captureStatus = 0;	
	private int confirmState = 0;
	private int selectedIndex = 0;
	private int groupIndex = 0;
	private int position = 0;
	private int capturedWidth = 0;
	private int capturedHeight = 0;	
	private float distance = 0.0f;
	private int language = 0;

	/**
	 * Maps the stored code 0 to 4 to English, Simplified Chinese, Traditional Chinese, Japanese or
	 * French, and any other code to the device default, then updates the activity's Resources.
	 * With nothing stored, the code is 1.
	 */
	private void applyLanguage(Context context) 
	{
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
	 * Every key falls back to 0 when absent, or to "test.jpg" for the file name.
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
	 * Writes back the same keys that loadPreferences reads, synchronously through commit.
	 */
	private boolean savePreferences()
    {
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
	
	public void resetState() 
	{

	}
	
	/**
	 * Builds one grid cell per title from two parallel arrays, so the image at index i pairs with
	 * the title at i, and both arrays must keep the same length and order. The position handed to
	 * the click listener follows this order, 0 to 7.
	 */
	public void setupGrid() 
	{
		GridView gv = (GridView) this.findViewById(R.id.gridview);		
		ArrayList<HashMap<String, Object>> data = new ArrayList<HashMap<String, Object>>();
		
		Integer[] itemimages = {
				R.drawable.ic_hair_scalpstatus_selected, 
				R.drawable.ic_hair_density_selected,
				R.drawable.ic_hair_keratinofscalp_selected, 
				R.drawable.ic_hair_exposureofscalp_selected, 
				R.drawable.ic_hair_thickness_selected, 
				R.drawable.ic_hair_hairpore_selected, 
				R.drawable.ic_setting_analysis,
				R.drawable.ic_setting_about
				};
		
		String[] itemtitles = { 
				getResources().getString(R.string.ScalpStatus),
				getResources().getString(R.string.HairDensity),
                getResources().getString(R.string.KeratinOfScalp), 
				getResources().getString(R.string.ExposureOfScalp), 
                getResources().getString(R.string.HairThickness), 
				getResources().getString(R.string.HairPoreStatus), 
				getResources().getString(R.string.hairbacteria), 
				getResources().getString(R.string.Results)
			};
		
		for (int i = 0; i < itemtitles.length; i++)
		{
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("itemimage", itemimages[i]);
			map.put("itemtext", itemtitles[i]);
			data.add(map);
		}

		// SimpleAdapter binds the Integer under "itemimage" as an image resource to
		// R.id.itemimage, and the string under "itemtext" to R.id.itemtext.
		SimpleAdapter simpleAdapter = new SimpleAdapter(this, data,
				R.layout.mainitem, new String[] { "itemimage", "itemtext" },
				new int[] { R.id.itemimage, R.id.itemtext });

		gv.setAdapter(simpleAdapter);

		gv.setOnItemClickListener(itemClickListener);
	}

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);//FLAG_FULLSCREEN 
		
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); 
		this.setContentView(R.layout.func);
		
		// Runs after setContentView, so text already inflated from the layout is not re-read,
		// while strings fetched later, such as the grid titles, use the new locale.
		applyLanguage(getApplicationContext());
		
		backButton = (Button) this.findViewById(R.id.btn_to_back);
		mainButton = (Button) this.findViewById(R.id.btn_to_main);		
	  
		// Load, overwrite the session fields, then save: a read-modify-write of the whole "tcf"
		// set, so the keys not reset here keep their stored values.
		loadPreferences();
		distance = 0.0f;
		captureStatus = 0;
		confirmState = 0;
		selectedIndex = 0;
		groupIndex = 0;
		position = 0;
		savePreferences();		
		
		resetState();		

		setupGrid();		
		
		backButton.setOnClickListener(new FuncBackClickListener(this));
		mainButton.setOnClickListener(new FuncMainClickListener(this));
	}

	/**
	 * Back or Home opens MainActivity and finishes this screen; the key is still passed to super.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				|| keyCode == KeyEvent.KEYCODE_HOME) {			
			Intent intent = new Intent();
			intent.setClass(FuncActivity.this, MainActivity.class);
			startActivity(intent);			
			
			finish();
		}
				
		return super.onKeyDown(keyCode, event);
	}
	
}
