/*
 * Lets the user pick a file for each of ten numbered lines. Each line has parallel pieces: its
 * pick button, its delete button, its path text, its stored path and its flag in linePathSet, and
 * setLine keeps them in step. A pick goes out through showFileChooser and comes back in
 * onActivityResult, where it lands on the line named by currentLine. loadProductConfig refills the
 * lines at creation, and saveProductConfig writes them back.
 */
package com.cyrovik.meter;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

/**
 * Product recommendations setup: one file per line, saved in "tcfproductconfig" under the keys
 * DetectResult and HairReport read (line 1 Oily ... line 10 Spots).
 */
public class ProductComment extends Activity {

	/**
	 * Request code that onActivityResult matches to recognize the chooser's reply.
	 */
	static final int FILE_SELECT_CODE = 1;
	/** The "tcfproductconfig" key of each line, in the order DetectResult and HairReport read them. */
	static final String[] PRODUCT_KEYS = {"Oily", "Good", "Dry", "Complexion", "Wrinkles",
			"impurities", "Keratin", "Moisture", "Pores", "Spots"};

	/**
	 * onCreate attaches a handler to this button and to each of the twenty per-line buttons. Their
	 * classes decide what a click does.
	 */
	public Button saveButton = null;
	public Button line1Button = null;
	public Button line2Button = null;
	public Button line3Button = null;
	public Button line4Button = null;
	public Button line5Button = null;
	public Button line6Button = null;
	public Button line7Button = null;
	public Button line8Button = null;
	public Button line9Button = null;
	public Button line10Button = null;
	/**
	 * setLine makes each delete button visible once its line holds a file.
	 */
	Button line1DeleteButton = null;
	Button line2DeleteButton = null;
	Button line3DeleteButton = null;
	Button line4DeleteButton = null;
	Button line5DeleteButton = null;
	Button line6DeleteButton = null;
	Button line7DeleteButton = null;
	Button line8DeleteButton = null;
	Button line9DeleteButton = null;
	Button line10DeleteButton = null;
	/**
	 * Shows the chosen path of the matching line.
	 */
	TextView line1Path = null;
	TextView line2Path = null;
	TextView line3Path = null;
	TextView line4Path = null;
	TextView line5Path = null;
	TextView line6Path = null;
	TextView line7Path = null;
	TextView line8Path = null;
	TextView line9Path = null;
	TextView line10Path = null;
	/**
	 * The stored path for each line. It is saved only while the matching linePathSet entry is 1,
	 * so a value left here is ignored once that flag is 0.
	 */
	String line1FilePath = null;
	String line2FilePath = null;
	String line3FilePath = null;
	String line4FilePath = null;
	String line5FilePath = null;
	String line6FilePath = null;
	String line7FilePath = null;
	String line8FilePath = null;
	String line9FilePath = null;
	String line10FilePath = null;

	/**
	 * 1 where line N+1 holds a file; only those lines are saved.
	 */
	int[] linePathSet = new int[10];
	/**
	 * The line, 1 to 10, that the next chooser result fills. At its start value of 0, setLine
	 * ignores the result.
	 */
	int currentLine = 0;

	/**
	 * Any MIME type is offered, but only openable content. The reply arrives in onActivityResult
	 * under FILE_SELECT_CODE, so currentLine must name the target line before this runs.
	 */
	final void showFileChooser() {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("*/*");
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		startActivityForResult(Intent.createChooser(intent, "Select a file"), FILE_SELECT_CODE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled picks, other request codes and replies without data change nothing. super is
		// still called in every case.
		if (requestCode == FILE_SELECT_CODE && resultCode == RESULT_OK && data != null) {
			// What gets stored is the returned content URI as text, not a file-system path.
			String path = data.getData().toString();
			Log.e("iMVR", "line " + currentLine + ":" + path);
			setLine(currentLine, path);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Shows the file on line N and marks the line as set.
	 */
	final void setLine(int line, String path) {
		switch (line) {
		case 1: line1FilePath = path; line1Path.setText(path); line1DeleteButton.setVisibility(View.VISIBLE); break;
		case 2: line2FilePath = path; line2Path.setText(path); line2DeleteButton.setVisibility(View.VISIBLE); break;
		case 3: line3FilePath = path; line3Path.setText(path); line3DeleteButton.setVisibility(View.VISIBLE); break;
		case 4: line4FilePath = path; line4Path.setText(path); line4DeleteButton.setVisibility(View.VISIBLE); break;
		case 5: line5FilePath = path; line5Path.setText(path); line5DeleteButton.setVisibility(View.VISIBLE); break;
		case 6: line6FilePath = path; line6Path.setText(path); line6DeleteButton.setVisibility(View.VISIBLE); break;
		case 7: line7FilePath = path; line7Path.setText(path); line7DeleteButton.setVisibility(View.VISIBLE); break;
		case 8: line8FilePath = path; line8Path.setText(path); line8DeleteButton.setVisibility(View.VISIBLE); break;
		case 9: line9FilePath = path; line9Path.setText(path); line9DeleteButton.setVisibility(View.VISIBLE); break;
		case 10: line10FilePath = path; line10Path.setText(path); line10DeleteButton.setVisibility(View.VISIBLE); break;
		default: return;
		}
		linePathSet[line - 1] = 1;
	}

	private boolean loadProductConfig() {
		SharedPreferences settings = getSharedPreferences("tcfproductconfig", MODE_PRIVATE);
		for (int i = 0; i < 10; i++) {
			String path = settings.getString(PRODUCT_KEYS[i], null);
			if (path != null) {
				setLine(i + 1, path);
			}
		}
		return true;
	}

	/**
	 * Writes each set line under its key; a cleared line's key is removed.
	 */
	final boolean saveProductConfig() {
		SharedPreferences settings = getSharedPreferences("tcfproductconfig", MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		// Built in the same order as PRODUCT_KEYS, so index i pairs each path with its key.
		String[] paths = {line1FilePath, line2FilePath, line3FilePath, line4FilePath, line5FilePath,
				line6FilePath, line7FilePath, line8FilePath, line9FilePath, line10FilePath};
		for (int i = 0; i < 10; i++) {
			// Example: flags {1,0,0,...} store only "Oily" and remove the other nine keys, so the
			// saved state mirrors the flags exactly.
			if (linePathSet[i] == 1) {
				editor.putString(PRODUCT_KEYS[i], paths[i]);
			} else {
				editor.remove(PRODUCT_KEYS[i]);
			}
		}
		// commit writes synchronously; its result is ignored, and the method always returns true.
		editor.commit();
		return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features are requested before setContentView, as Android requires.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.activity_settings_productstcf);

		saveButton = (Button) findViewById(R.id.btn_products_save);
		line1Button = (Button) findViewById(R.id.btn_line_1);
		line2Button = (Button) findViewById(R.id.btn_line_2);
		line3Button = (Button) findViewById(R.id.btn_line_3);
		line4Button = (Button) findViewById(R.id.btn_line_4);
		line5Button = (Button) findViewById(R.id.btn_line_5);
		line6Button = (Button) findViewById(R.id.btn_line_6);
		line7Button = (Button) findViewById(R.id.btn_line_7);
		line8Button = (Button) findViewById(R.id.btn_line_8);
		line9Button = (Button) findViewById(R.id.btn_line_9);
		line10Button = (Button) findViewById(R.id.btn_line_10);
		line1DeleteButton = (Button) findViewById(R.id.btn_line_delete_1);
		line2DeleteButton = (Button) findViewById(R.id.btn_line_delete_2);
		line3DeleteButton = (Button) findViewById(R.id.btn_line_delete_3);
		line4DeleteButton = (Button) findViewById(R.id.btn_line_delete_4);
		line5DeleteButton = (Button) findViewById(R.id.btn_line_delete_5);
		line6DeleteButton = (Button) findViewById(R.id.btn_line_delete_6);
		line7DeleteButton = (Button) findViewById(R.id.btn_line_delete_7);
		line8DeleteButton = (Button) findViewById(R.id.btn_line_delete_8);
		line9DeleteButton = (Button) findViewById(R.id.btn_line_delete_9);
		line10DeleteButton = (Button) findViewById(R.id.btn_line_delete_10);
		line1Path = (TextView) findViewById(R.id.txt_line_1);
		line2Path = (TextView) findViewById(R.id.txt_line_2);
		line3Path = (TextView) findViewById(R.id.txt_line_3);
		line4Path = (TextView) findViewById(R.id.txt_line_4);
		line5Path = (TextView) findViewById(R.id.txt_line_5);
		line6Path = (TextView) findViewById(R.id.txt_line_6);
		line7Path = (TextView) findViewById(R.id.txt_line_7);
		line8Path = (TextView) findViewById(R.id.txt_line_8);
		line9Path = (TextView) findViewById(R.id.txt_line_9);
		line10Path = (TextView) findViewById(R.id.txt_line_10);
		// Stored lines are restored only after every line view is bound, and before the listeners
		// are attached.
		loadProductConfig();

		saveButton.setOnClickListener(new ProductSaveListener(this));
		line1Button.setOnClickListener(new ProductCommentLine1Listener(this));
		line2Button.setOnClickListener(new ProductCommentLine2Listener(this));
		line3Button.setOnClickListener(new ProductCommentLine3Listener(this));
		line4Button.setOnClickListener(new ProductCommentLine4Listener(this));
		line5Button.setOnClickListener(new ProductCommentLine5Listener(this));
		line6Button.setOnClickListener(new ProductCommentLine6Listener(this));
		line7Button.setOnClickListener(new ProductCommentLine7Listener(this));
		line8Button.setOnClickListener(new ProductCommentLine8Listener(this));
		line9Button.setOnClickListener(new ProductCommentLine9Listener(this));
		line10Button.setOnClickListener(new ProductCommentLine10Listener(this));
		line1DeleteButton.setOnClickListener(new ProductCommentDeleteLine1Listener(this));
		line2DeleteButton.setOnClickListener(new ProductCommentDeleteLine2Listener(this));
		line3DeleteButton.setOnClickListener(new ProductCommentDeleteLine3Listener(this));
		line4DeleteButton.setOnClickListener(new ProductCommentDeleteLine4Listener(this));
		line5DeleteButton.setOnClickListener(new ProductCommentDeleteLine5Listener(this));
		line6DeleteButton.setOnClickListener(new ProductCommentDeleteLine6Listener(this));
		line7DeleteButton.setOnClickListener(new ProductCommentDeleteLine7Listener(this));
		line8DeleteButton.setOnClickListener(new ProductCommentDeleteLine8Listener(this));
		line9DeleteButton.setOnClickListener(new ProductCommentDeleteLine9Listener(this));
		line10DeleteButton.setOnClickListener(new ProductCommentDeleteLine10Listener(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back or Home opens Setting and closes this screen without saving.
		if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
			Intent intent = new Intent();
			intent.setClass(ProductComment.this, Setting.class);
			startActivity(intent);
			finish();
		}
		// Every key, the handled ones included, also goes to the default handling, and that result
		// is returned.
		return super.onKeyDown(keyCode, event);
	}
}
