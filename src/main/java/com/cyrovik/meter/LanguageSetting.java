/*
 * A landscape, full-screen screen of language buttons; each of its six buttons gets a listener
 * built with this activity, so those listeners can reach the language field and the save and apply
 * methods. The chosen language is an int code kept in the private preferences file
 * "tcflanguageconfig" under the key "language". saveLanguage writes the field to that file, while
 * applyLanguage rereads the file and maps the code to a Locale before updating the resource
 * configuration. Back or Home opens the Setting screen and finishes this one.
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
import android.view.WindowManager.LayoutParams;
import android.widget.Button;

import java.util.Locale;

public class LanguageSetting extends Activity {
	
	public Button backButton;
	public Button mainButton;
	
	public Button englishButton;      //English
	public Button chinese1Button;     //简体中文
	public Button chinese2Button;     //繁體中文
	public Button japaneseButton;     //日本語
	
	/**
	 * Codes 0 to 4 map to locales in applyLanguage; there is no button here for code 4.
	 */
	int language = 0;       //0:English,1:简体中文,2:繁體中文,3:日本語,4:French
	
	/**
	 * commit writes synchronously, so a value saved here is already on disk when applyLanguage
	 * rereads the file. Its boolean result is not checked, and the method always returns true.
	 */
	final boolean saveLanguage()
	{
		SharedPreferences userConfig = getSharedPreferences("tcflanguageconfig",MODE_PRIVATE);
		SharedPreferences.Editor editor = userConfig.edit();
		editor.putInt("language",language);
		editor.commit();
		
		return true;			
	}
	
	
	
	/**
	 * Resources come from this activity itself. loadLanguage overwrites the field first, so a code
	 * set on the field but not yet saved is replaced by the stored one.
	 */
	final void applyLanguage(Context context)   //语言设置字符
	{
		Resources resources=getResources();//获得res资源对象

		loadLanguage();    //加载保存的语言配置	
		Log.e("iMVR", "g_english:" + language);			
		
		Configuration config=resources.getConfiguration();//获得设置对象
		DisplayMetrics dm=resources.getDisplayMetrics();//获得屏幕参数：主要是分辨率，像素等。		
		
		switch(language)
		{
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
		// Any code outside 0 to 4, such as a stored 7, falls back to the JVM's default locale.
		default:
			config.locale = Locale.getDefault();
			break;	
		}
		
		Log.e("iMVR", "configuration==" + config.locale);
		// Strings fetched from these resources after this call use the new locale; text already
		// shown in existing views is not changed by it.
		resources.updateConfiguration(config,dm);//把设置应用到系统中。
	}
	
	/**
	 * A missing key reads as 1, so before anything is saved the language resolves to simplified
	 * Chinese rather than the field's initial 0.
	 */
	private boolean loadLanguage()
	{
		SharedPreferences  userConfig = getSharedPreferences("tcflanguageconfig",MODE_PRIVATE);
		language = userConfig.getInt("language",1);

		return true;
	}
    

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		// Window features must be requested before the setContentView below, or the framework
		// throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		getWindow().setFlags(LayoutParams.FLAG_KEEP_SCREEN_ON, LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.activity_settings_languagetcf);
		
		//find button
		backButton = (Button) findViewById(R.id.btn_to_back);
		mainButton = (Button) findViewById(R.id.btn_to_main);
		
		englishButton     = (Button) findViewById(R.id.btn_setting_english);
		chinese1Button    = (Button) findViewById(R.id.btn_setting_chinese1);
		chinese2Button    = (Button) findViewById(R.id.btn_setting_chinese2);
		japaneseButton    = (Button) findViewById(R.id.btn_setting_japanese);
		//set button listener
		backButton.setOnClickListener(new LanguageSettingBackListener(this));
		mainButton.setOnClickListener(new LanguageSettingHomeListener(this));
		englishButton.setOnClickListener(new LanguageSettingEnglishListener(this));
		chinese1Button.setOnClickListener(new LanguageSettingSimplifiedChineseListener(this));
		chinese2Button.setOnClickListener(new LanguageSettingTraditionalChineseListener(this));
		japaneseButton.setOnClickListener(new LanguageSettingJapaneseListener(this));
	    
	}
	
   @Override
	public boolean onKeyDown(int keyCode,KeyEvent event) {
	    	
		// Both keys lead to the Setting screen, and finish removes this screen so it does not stay
		// beneath Setting.
		if(keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME)
		{
			Intent intent = new Intent();
		 	intent.setClass(com.cyrovik.meter.LanguageSetting.this,com.cyrovik.meter.Setting.class);
		 	startActivity(intent);
	        finish();				
		}

		// The key is still passed to the superclass afterwards, so its default handling runs as
		// well.
		return super.onKeyDown(keyCode, event);
	}
 	
}
