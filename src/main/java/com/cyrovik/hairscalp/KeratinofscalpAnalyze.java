/*
 * Full-screen portrait activity that shows a captured scalp image next to dandruff sample pictures
 * so that one sample can be picked for comparison. onCreate applies the stored language, loads the
 * "tcf" preferences, decodes the capture file at the saved size and builds a five-item sample
 * grid. The grid item listener, the arrow texts and the close and OK buttons are handled by
 * separate listener classes that read and write this activity's package-level fields.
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

public class KeratinofscalpAnalyze extends Activity {
	// 标题栏文字
	private TextView titleView;
	private TextView originalTextView;
	private TextView leftTextView;
	// 中间左侧文字按钮
	private TextView toLeftTextView;
	private SampleAdapter gridAdapter;
	/**
	 * Drawable ids of the five samples, set by setupGrid. SampleAdapter decodes its thumbnails
	 * from this array, so it must be filled before the adapter is created.
	 */
	Integer[] sampleImageIds;
	private Bitmap scaledBitmap = null;
	private Bitmap sourceBitmap = null;
	private TextView compareTextView;
	private TextView toRightTextView;
	private TextView currentSelectedView;
	// 右侧文字按钮
	private TextView rightTextView;
	private ImageView originalImage;
	ImageView compareImage;
	int turnIndex = 0;
	// 关闭弹窗按钮
	private ImageView closeButton;
	// 确定按钮
	private ImageView okButton;
	private Rect imageBounds;
	private int language = 0;
	/**
	 * Display size in pixels, taken in onCreate; screenWidth fixes the thumbnail size.
	 */
	public int screenWidth = 0;
	public int screenHeight = 0;
	/**
	 * Number of grid items; setupGrid sets it to 5 and buildItems loops over it.
	 */
	public int gridCount = 0;
	private AdapterView.OnItemClickListener itemClickListener = new KeratinofscalpAnalyzeItemClickListener(this);

	/**
	 * The defaults on these state fields are overwritten by loadSettings in onCreate, each from
	 * its own "tcf" key.
	 */
	private String fileName = "test.jpg";
	private int captureStatus = 0;
	int confirmed = 0;
	/**
	 * Holds a drawable resource id, not an index, although it is saved under the "index" key.
	 */
	int selectedImageId = 0;
	private int group = 0;
	/**
	 * Index into sampleImageIds of the sample shown first; it must lie in 0 to 4 for the lookup in
	 * setupGrid.
	 */
	int position = 0;
	/**
	 * Size the capture file is decoded at. A stored 0 makes onCreate fall back to 1920x1440, and
	 * updateCaptureSize can replace it.
	 */
	private int captureWidth = 0;
	private int captureHeight = 0;
	private float distance = 0;
	
	/**
	 * Sets the app resources' locale from languageSetting: 0 English, 1 simplified Chinese, 2
	 * traditional Chinese, 3 Japanese, 4 French, and anything else the device default. onCreate
	 * calls it before setContentView so the layout is inflated with strings of that locale.
	 */
	private void applyLocale(Context context) {
		Resources resources = getResources();

		loadLanguageSetting();
		Log.e("iMVR", "g_english:" + languageSetting);
		Configuration configuration = resources.getConfiguration();
		DisplayMetrics displayMetrics = resources.getDisplayMetrics();
		switch (languageSetting) {
		case 0:
			configuration.locale = Locale.ENGLISH;
			break;
		case 1:
			configuration.locale = Locale.SIMPLIFIED_CHINESE;
			break;
		case 2:
			configuration.locale = Locale.TRADITIONAL_CHINESE;
			break;
		case 3:
			configuration.locale = Locale.JAPANESE;
			break;
		case 4:
			configuration.locale = Locale.FRENCH;
			break;
		default:
			configuration.locale = Locale.getDefault();
			break;
		}
		Log.e("iMVR", "configuration==" + configuration.locale);

		resources.updateConfiguration(configuration, displayMetrics);
	}

	private int languageSetting = 0;

	private boolean loadLanguageSetting() {
		SharedPreferences settings;

		settings = getSharedPreferences("tcflanguageconfig", MODE_PRIVATE);

		// Stored in its own "tcflanguageconfig" file, apart from the "language" key in "tcf"; a
		// missing value gives 1, simplified Chinese.
		languageSetting = settings.getInt("language", 1);

		return true;
	}

	/**
	 * Reads the capture state from "tcf". A missing key yields the default given here: for
	 * example, no "filename" gives test.jpg and no size gives 0x0.
	 */
	private boolean loadSettings() {
		SharedPreferences settings;

		settings = this.getSharedPreferences("tcf", MODE_PRIVATE);

		// 获取语言操作
		language = settings.getInt("language", 0);

		fileName = settings.getString("filename", "test.jpg");
		captureStatus = settings.getInt("capturestatus", 0);
		confirmed = settings.getInt("confirm", 0);
		selectedImageId = settings.getInt("index", 0);
		group = settings.getInt("group", 0);
		position = settings.getInt("pos", 0);
		captureWidth = settings.getInt("width", 0);
		captureHeight = settings.getInt("high", 0);
		distance = settings.getFloat("distance", 0);

		return true;
	}

	/**
	 * Writes every field that loadSettings reads, under the same keys. commit is synchronous, so
	 * the values are stored before the OK listener starts the next activity.
	 */
	final boolean saveSettings() {
		SharedPreferences settings;
		SharedPreferences.Editor editor;

		settings = this.getSharedPreferences("tcf", MODE_PRIVATE);
		editor = settings.edit();

		editor.putInt("language", language);
		editor.putString("filename", fileName);
		editor.putInt("capturestatus", captureStatus);
		editor.putInt("confirm", confirmed);
		editor.putInt("index", selectedImageId);
		editor.putInt("group", group);
		editor.putInt("pos", position);
		editor.putInt("width", captureWidth);
		editor.putInt("high", captureHeight);
		editor.putFloat("distance", distance);
		editor.commit();

		return true;
	}

	/**
	 * Takes the size of the sample drawable shown in compareImage as the new capture size, but
	 * only when both sides exceed 100 pixels; a smaller drawable leaves the stored size unchanged.
	 */
	final void updateCaptureSize() {
		// 更新捕获图像尺寸参数
		imageBounds = compareImage.getDrawable().getBounds();
		Log.e("iMVR", "g_rect->h:" + imageBounds.height() + "g_rect->w:" + imageBounds.width());
		if (imageBounds.width() > 100) {
			if (imageBounds.height() > 100) {
				captureWidth = imageBounds.width();
				captureHeight = imageBounds.height();
			}
		}
	}

	/**
	 * First pass reads only the file's dimensions; second pass decodes it and scales to exactly
	 * width x height. Returns null when the file can't be decoded.
	 */
	public Bitmap decodeScaledBitmap(String pathName, final int width, final int height) {
		final BitmapFactory.Options options = new BitmapFactory.Options();

		options.inJustDecodeBounds = true;
		options.inPreferredConfig = Bitmap.Config.ARGB_8888;

		BitmapFactory.decodeFile(pathName, options);

		int compressWidth = options.outWidth;
		int compressHeight = options.outHeight;
		Log.e("iMVR", "width:" + compressWidth + "height:" + compressHeight);
		options.inJustDecodeBounds = false;
		// BitmapFactory treats values below 1 as 1. For a 3840x2880 file and a 1920x1440 target,
		// min(2, 2) gives 2, so the file is decoded at half size; a file smaller than the target
		// is decoded at full size. Either way it is then scaled.
		options.inSampleSize = (int) Math.min((float) compressWidth / width, (float) compressHeight / height);

		Bitmap decoded = BitmapFactory.decodeFile(pathName, options);
		if (decoded == null) {
			return null;
		}

		// The result is always exactly width x height, so a file with a different aspect ratio is
		// stretched.
		final Bitmap b = Bitmap.createScaledBitmap(decoded, width, height, true);

		return b;
	}

	public void showSampleGrid(int picCount, int index) {
		setupGrid(picCount, index);
	}

	/**
	 * Fills sampleImageIds with the five dandruff samples, puts the one at index into compareImage
	 * and records its resource id. It then attaches a freshly built adapter and the item listener.
	 */
	public void setupGrid(int picCount, int index) {
		GridView gridView;

		gridView = (GridView) findViewById(R.id.gridview);

		sampleImageIds = new Integer[] { R.drawable.hair_sample_keratin_of_scalp_dandruff_1,
				R.drawable.hair_sample_keratin_of_scalp_dandruff_2,
				R.drawable.hair_sample_keratin_of_scalp_dandruff_3,
				R.drawable.hair_sample_keratin_of_scalp_dandruff_4,
				R.drawable.hair_sample_keratin_of_scalp_dandruff_5, };
		compareImage.setImageResource(sampleImageIds[index]);
		selectedImageId = sampleImageIds[index];
		// Must be set before the adapter is constructed, because the constructor runs buildItems,
		// which loops over gridCount.
		gridCount = 5;
		gridAdapter = new SampleAdapter(getApplicationContext());
		gridView.setAdapter(gridAdapter);
		gridView.setOnItemClickListener(itemClickListener);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 去除标题栏，全屏，屏幕常亮，屏幕朝向
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// Screen size is read before the grid is built, since the thumbnail width is a fifth of
		// screenWidth.
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;

		applyLocale(getApplicationContext());
		// Inflated after applyLocale so its strings follow the chosen language. The loadSettings
		// call that follows supplies the fileName, capture size, group and position used below.
		setContentView(R.layout.compare_analysis_dialog);
		// 设置属性配置
		loadSettings();
		// 文本框
		titleView = (TextView) findViewById(R.id.popup_title);
		// 关闭按钮
		closeButton = (ImageView) findViewById(R.id.btn_close);
		// 确定按钮
		okButton = (ImageView) findViewById(R.id.btn_ok);
		// 中间左文字按钮
		toLeftTextView = (TextView) findViewById(R.id.to_left_text);
		// 中间当前选择文字按钮
		currentSelectedView = (TextView) findViewById(R.id.current_selected);
		// 中间右侧文字按钮
		toRightTextView = (TextView) findViewById(R.id.to_right_text);
		// 列表文字按钮
		leftTextView = (TextView) findViewById(R.id.left_text);
		rightTextView = (TextView) findViewById(R.id.right_text);
		compareTextView = (TextView) findViewById(R.id.compare_text);
		originalTextView = (TextView) findViewById(R.id.original_text);
		compareImage = (ImageView) findViewById(R.id.compare_image);
		originalImage = (ImageView) findViewById(R.id.original_image);
		titleView.setText(R.string.KeratinOfScalp);
		// The side labels and arrow texts start hidden; the arrows are still made clickable for
		// the listeners attached at the end.
		leftTextView.setVisibility(View.INVISIBLE);
		rightTextView.setVisibility(View.INVISIBLE);
		toLeftTextView.setVisibility(View.INVISIBLE);
		toRightTextView.setVisibility(View.INVISIBLE);
		toLeftTextView.setClickable(true);
		toRightTextView.setClickable(true);
		compareImage.setImageResource(R.drawable.hair_sample_keratin_of_scalp_dandruff_1);
		Bitmap decodedBitmap;

		// 屏幕捕获原始图片
		int currentWidth, currentHeight;
		// A stored size is used only when both sides are positive. decodedBitmap is null if
		// fileName can't be decoded, which leaves originalImage empty.
		if (captureWidth > 0 && captureHeight > 0) {
			currentWidth = captureWidth;
			currentHeight = captureHeight;
			decodedBitmap = decodeScaledBitmap(fileName, currentWidth, currentHeight);
		} else {
			currentWidth = 1920;
			currentHeight = 1440;
			decodedBitmap = decodeScaledBitmap(fileName, currentWidth, currentHeight);
		}
		originalImage.setImageBitmap(decodedBitmap);
		// group is passed in as picCount, and position picks the sample shown first in
		// compareImage.
		showSampleGrid(group, position);

		toLeftTextView.setOnClickListener(new KeratinofscalpAnalyzeToLeftClickListener(this));
		toRightTextView.setOnClickListener(new KeratinofscalpAnalyzeToRightClickListener(this));
		closeButton.setOnClickListener(new KeratinofscalpAnalyzeCloseClickListener(this));
		okButton.setOnClickListener(new KeratinofscalpAnalyzeOkClickListener(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back or Home returns to Keratinofscalp and finishes without calling saveSettings, so,
		// unlike OK, nothing chosen here is stored.
		if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
			// 跳转到Keratinofscalp
			Intent jumpIntent = new Intent();
			jumpIntent.setClass(this, Keratinofscalp.class);
			startActivity(jumpIntent);
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Grid adapter whose thumbnails are all decoded and scaled once in the constructor and then
	 * kept in memory, so getView only binds a ready bitmap.
	 */
	public class SampleAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		private List<Map<String, Object>> items;

		public SampleAdapter(Context context) {
			inflater = LayoutInflater.from(context);
			buildItems();
		}

		private void buildItems() {
			// Thumbnails are a fifth of the screen wide at 4:3. For example, screenWidth 1080
			// gives a width of 216 and a height of 3 * 216 / 4 = 162.
			double targetWidth = screenWidth / 5;
			int w = (int) targetWidth;
			int h = (int) ((3 * targetWidth) / 4);

			items = new ArrayList<Map<String, Object>>();

			for (int i = 0; i < gridCount; ++i) {
				Map<String, Object> item = new HashMap<String, Object>();

				// 缩放
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inSampleSize = 1;
				sourceBitmap = BitmapFactory.decodeResource(getResources(), sampleImageIds[i],
						options);
				if (sourceBitmap != null) {
					scaledBitmap = Bitmap.createScaledBitmap(sourceBitmap, w, h, true);
					sourceBitmap.recycle();
				}

				// Only "img" is read back, by getView; "title" is stored, but getView sets the
				// same text itself.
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
			ViewHolder holder;
			holder = null;
			// View-holder reuse: a new row is inflated and its children are looked up once, then
			// cached in the tag so recycled rows skip findViewById.
			if (convertView == null) {
				holder = new ViewHolder();

				convertView = inflater.inflate(R.layout.piclistitem, null);
				holder.thumbnail = (ImageView) convertView.findViewById(R.id.img);
				holder.title = (TextView) convertView.findViewById(R.id.title);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			holder.thumbnail.setImageBitmap((Bitmap) items.get(position).get("img"));
			holder.title.setText("gridview");

			return convertView;
		}

		public final class ViewHolder {
			public ImageView thumbnail;
			public TextView title;
		}
	}
}
