/*
 * Full-screen landscape menu activity. It applies the saved language before inflating its layout,
 * then attaches a listener to each of its four buttons, and each listener receives the activity.
 * It also holds moisture and sebum readings, all starting at zero, which saveMoisture writes to
 * the "tcfmoisture" preferences in one batch. The package-private fields can be set from elsewhere
 * in the package before that call.
 */
package com.cyrovik.meter;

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
import android.widget.Button;

import java.util.Locale;

public class SelectProgram extends Activity {

	public Button backButton = null;
	public Button mainButton = null;

	public Button skinTypeButton = null;
	public Button totalButton = null;
	/**
	 * The unsuffixed pair is stored under "moisture" and "sebum"; the pairs suffixed 0 to 3 are
	 * stored under keys with the same suffix.
	 */
	private int moisture = 0;// 声明水份
	private int sebum = 0;// 油脂
	int moisture0 = 0;// 声明水份
	int sebum0 = 0;// 油脂
	int moisture1 = 0;// 声明水份
	int sebum1 = 0;// 油脂
	int moisture2 = 0;// 声明水份
	int sebum2 = 0;// 油脂
	int moisture3 = 0;// 声明水份
	int sebum3 = 0;// 油脂
	/**
	 * Stored as "moistureareaselect"; confirm is stored under its own name. Both are written in
	 * the same batch as the readings.
	 */
	int moistureAreaSelect = 0;
	int confirm = 0;

	private int languageIndex = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 去掉Activity上面的状态栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// Runs before setContentView so the layout's strings follow the saved language.
		applyLocale(getApplicationContext());
		setContentView(R.layout.activity_diagnosis_select_programtcf);
		backButton = (Button) findViewById(R.id.btn_to_back);
		mainButton = (Button) findViewById(R.id.btn_to_main);
		skinTypeButton = (Button) findViewById(R.id.btn_diagnosis_select_start_skintype);
		totalButton = (Button) findViewById(R.id.btn_diagnosis_select_start_total);

		backButton.setOnClickListener(new SelectProgramBackListener(this));

		mainButton.setOnClickListener(new SelectProgramHomeListener(this));

		totalButton.setOnClickListener(new SelectProgramTotalListener(this));
		skinTypeButton.setOnClickListener(new SelectProgramSkinTypeListener(this));
	}

	/**
	 * Puts all twelve values in one editor. commit writes synchronously, so they are stored before
	 * the method returns.
	 */
	final boolean saveMoisture() {
		SharedPreferences preferences = getSharedPreferences(
				"tcfmoisture", Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt("moisture", moisture);
		editor.putInt("sebum", sebum);
		editor.putInt("moisture0", moisture0);
		editor.putInt("sebum0", sebum0);
		editor.putInt("moisture1", moisture1);
		editor.putInt("sebum1", sebum1);
		editor.putInt("moisture2", moisture2);
		editor.putInt("sebum2", sebum2);
		editor.putInt("moisture3", moisture3);
		editor.putInt("sebum3", sebum3);
		editor.putInt("moistureareaselect", moistureAreaSelect);
		editor.putInt("confirm", confirm);
		editor.commit();

		return true;
	}

	private boolean loadLanguage() {
		SharedPreferences settings = getSharedPreferences(
				"tcflanguageconfig", MODE_PRIVATE);

		// Default 1 maps to Simplified Chinese in applyLocale.
		languageIndex = settings.getInt("language", 1);// 设置 保存上次语言选择的状态

		return true;
	}

	/**
	 * The context argument is not read. Index 0..4 selects English, Simplified Chinese,
	 * Traditional Chinese, Japanese or French; any other value keeps the default locale.
	 */
	private void applyLocale(Context context) {
		Resources res = getResources();
		loadLanguage();
		Log.e("iMVR", "g_english:" + languageIndex);
		Configuration config = res.getConfiguration();
		DisplayMetrics dm = res.getDisplayMetrics();
		Locale locale=Locale.getDefault();
		switch (languageIndex) {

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


		}
		// With the default index 1 the locale becomes zh_CN, and that is applied before any layout
		// is inflated.
		config.locale = locale;
		Log.e("iMVR", "configuration==" + config.locale);
		res.updateConfiguration(config, dm);

	}

	/*
	 * 按键响应函数
	 */

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back or home opens MainActivity and finishes this screen. The event is still passed on
		// to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK
				|| keyCode == KeyEvent.KEYCODE_HOME) {
			Intent intent = new Intent();
			intent.setClass(SelectProgram.this, MainActivity.class);
			SelectProgram.this.startActivity(intent);
			SelectProgram.this.finish();
		}
		return super.onKeyDown(keyCode, event);
	}

}
