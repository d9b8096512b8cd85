/*
 * Full-screen landscape settings menu. onCreate records the screen size with the width as the
 * longer side, applies the saved language, inflates the layout and gives each button its own
 * listener; the protocol button starts hidden. showAgreementDialog loads an asset text file
 * through readAssetText and readStream, then shows it in a dialog that back and outside taps
 * cannot close, sized from the stored screen size, so onCreate must run first. Its two buttons get
 * listeners bound to that dialog. saveProtocol stores protocolValue in the "mlgprotocol"
 * preferences.
 */
package com.cyrovik.meter;

import android.app.Activity;
import android.app.AlertDialog;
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.Locale;

/*
 * Settings 界面
 * 
 * */

public class Setting extends Activity {

	public Button backButton = null;
	public Button mainButton = null;
	public Button protocolButton = null;
	public Button setHandsetButton = null;
	public Button treatmentsButton = null;
	public Button emailButton = null;
	public Button changeLanguageButton = null;// 语言

	/**
	 * After onCreate these hold the landscape size, with screenWidth >= screenHeight.
	 */
	int screenHeight = 0;
	int screenWidth = 0;
	int swapTemp = 0;
	int protocolValue = 0;
	private int languageIndex = 0;

	/**
	 * Decodes the stream as UTF-8 line by line and rejoins the lines with "\n". CRLF endings
	 * therefore become "\n", and the last line always ends with a newline. A read error is
	 * printed, and the text read so far is returned. Closing the stream is left to the caller.
	 */
	public static String readStream(InputStream in) {
		InputStreamReader inputStreamReader = null;
		try {
			// Every Java platform must support UTF-8, so this catch is not reached in practice.
			inputStreamReader = new InputStreamReader(in, "UTF-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		BufferedReader reader = new BufferedReader(inputStreamReader);
		StringBuffer sb = new StringBuffer("");
		String line;
		try {
			while ((line = reader.readLine()) != null) {
				sb.append(line);
				sb.append("\n");
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return sb.toString();
	}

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

		/*
		 * 分辨率
		 */
		DisplayMetrics dm = new DisplayMetrics();

		// The metrics follow the current orientation, which may still be portrait at this point.
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels; // 屏幕宽度（像素）

		screenHeight = dm.heightPixels; // 屏幕高度（像素）
		// The swap makes the width the longer side: 1080x1920 becomes 1920x1080.
		if (screenWidth < screenHeight) {
			swapTemp = screenWidth;
			screenWidth = screenHeight;
			screenHeight = swapTemp;
		}

		// Runs before setContentView so the inflated text uses the saved language.
		applyLocale(getApplicationContext());
		setContentView(R.layout.activity_settings_maintcf);
		backButton = (Button) findViewById(R.id.btn_to_back);
		mainButton = (Button) findViewById(R.id.btn_to_main);
		protocolButton = (Button) findViewById(R.id.protocol_btn);
		setHandsetButton = (Button) findViewById(R.id.btn_setting_set_handset);
		treatmentsButton = (Button) findViewById(R.id.btn_setting_treatments);
		emailButton = (Button) findViewById(R.id.btn_setting_email);
		changeLanguageButton = (Button) findViewById(R.id.btn_setting_change_language);
		// INVISIBLE: the button is hidden but keeps its space in the layout.
		protocolButton.setVisibility(View.INVISIBLE);// 默认隐藏

		backButton.setOnClickListener(new SettingBackListener(this));

		mainButton.setOnClickListener(new SettingHomeListener(this));

		treatmentsButton.setOnClickListener(new SettingTreatmentsListener(this));

		setHandsetButton.setOnClickListener(new SettingHandsetListener(this));

		changeLanguageButton.setOnClickListener(new SettingLanguageListener(
				this));
		protocolButton.setOnClickListener(new SettingProtocolListener(this));

	}

	/**
	 * protocolValue is not assigned anywhere in this class, so it keeps 0 unless another class in
	 * the package sets it. commit writes synchronously.
	 */
	final boolean saveProtocol() {
		SharedPreferences preferences = getSharedPreferences("mlgprotocol",
				Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt("protocol", protocolValue);
		editor.commit(); // 提交修改
		return true;
	}

	/**
	 * Depends on screenWidth and screenHeight, which onCreate sets.
	 */
	final void showAgreementDialog() {
		/*
		 * 显示用户协议
		 */
		final String agreementText = readAssetText("yszc.txt");

		LayoutInflater factory = LayoutInflater.from(this);
		final View textEntryView = factory.inflate(
				R.layout.dialog_xieyi_yinsi_style, null);
		TextView title = (TextView) textEntryView.findViewById(R.id.tv_title);

		title.setText("用户协议及隐私政策");
		TextView content = (TextView) textEntryView
				.findViewById(R.id.tv_content);
		Button okButton = (Button) textEntryView.findViewById(R.id.tv_ok);
		Button cancelButton = (Button) textEntryView.findViewById(R.id.tv_cancle);
		// readAssetText returns null when the asset cannot be read; TextView shows null as empty
		// text.
		content.setText(agreementText);

		// show() runs first so the dialog's window exists before its size attributes are changed
		// below.
		AlertDialog dlg = new AlertDialog.Builder(this)
				.setView(textEntryView).show();
		// Back and outside taps cannot close the dialog, so closing is left to the two button
		// listeners, which receive dlg.
		dlg.setCanceledOnTouchOutside(false);
		dlg.setCancelable(false);
		cancelButton.setOnClickListener(new SettingCancelListener(this, dlg));
		okButton.setOnClickListener(new SettingConfirmListener(this, dlg));

		// 得到layoutparams对象，重新设置宽高
		WindowManager.LayoutParams lpparam = dlg.getWindow().getAttributes();
		// On a 1920x1080 screen the dialog is 1320 by 980 pixels.
		lpparam.width = screenWidth - 600;
		lpparam.height = screenHeight - 100;
		dlg.getWindow().setAttributes(lpparam);

	}

	/**
	 * Returns the whole asset as text, or null when opening it throws an IOException.
	 */
	public String readAssetText(String fileName) {
		InputStream in = null;
		String text = null;
		try {
			// 获取文件的字节流
			in = getAssets().open(fileName);
			text = readStream(in);
			in.close();

		} catch (IOException e) {
			e.printStackTrace();
		}
		return text;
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
			intent.setClass(Setting.this, MainActivity.class);
			startActivity(intent);
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * The default 1 becomes Simplified Chinese in applyLocale. The key is shared with the other
	 * screens.
	 */
	private boolean loadLanguage() {
		SharedPreferences settings = getSharedPreferences("tcflanguageconfig",
				MODE_PRIVATE);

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
		Locale locale = Locale.getDefault();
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
		config.locale = locale;
		Log.e("iMVR", "configuration==" + config.locale);
		res.updateConfiguration(config, dm);

	}

}
