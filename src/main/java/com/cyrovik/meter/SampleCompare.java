/*
 * Full-screen landscape activity that shows two image pagers for comparison: one over the user's
 * own captures in a numbered folder, and one over bundled sample images copied out of the app
 * assets. onCreate reads the saved category id and phone number from shared preferences, builds
 * the per-phone folder under Download and copies the "sample" asset tree into its assert
 * subfolder. It then fills both pagers and their dot indicators. The category id picks both the
 * customer folder (id + 1) and the keyword that filters samples. Button and page listeners are
 * attached last, after both pagers have adapters.
 */
package com.cyrovik.meter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SampleCompare extends Activity {

	public Button backButton = null;
	public Button mainButton = null;

	public LinearLayout customerIndicator = null;
	private CustomerAdapter customerAdapter = null;
	private ViewPager customerPager = null;
	/**
	 * One dot per customer image, rebuilt by each loadCustomerPage call. Dot 0 starts selected.
	 */
	ImageView[] customerDots;

	public TextView descriptionText = null;

	public LinearLayout sampleIndicator = null;
	private SampleAdapter sampleAdapter = null;
	private ViewPager samplePager = null;
	ImageView[] sampleDots;

	/**
	 * Target bitmap size in pixels. It is set from 290x216 dp in onCreate before either adapter
	 * decodes an image.
	 */
	public int imageWidth = 0;
	public int imageHeight = 0;
	int customerPosition = 0;
	public int customerCount = 0;
	/**
	 * Static, so these lists are shared by every instance. Each load replaces the list, and the
	 * adapter reads it by position together with the matching count field.
	 */
	public static List<String> customerPaths = null;
	int samplePosition = 0;
	public int sampleCount = 0;
	public static List<String> samplePaths = null;
	public String basePath;
	public String customerDir = null;
	public String sampleDir = null;
	public String unusedPath = null;
	public String assertDir = null;
	public int unusedIndex = 0;
	private int languageIndex = 0;
	/**
	 * Category index 0..4, matched in matchesCompareId as pore, spot, wrinkle, acne and keratin.
	 * It is read from preferences before either list is built.
	 */
	int compareId = 0;
	/**
	 * Used when no phone number is saved; it names the per-user folder under Download.
	 */
	private String userPhone = "10000";// 存储用户信息

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// Applied before setContentView so the inflated layout resolves its strings in the chosen
		// locale.
		applyLocale(getApplicationContext());
		setContentView(R.layout.activity_diagnosis_sample_selecttcf);

		backButton = (Button) findViewById(R.id.btn_to_back);
		mainButton = (Button) findViewById(R.id.btn_to_main);

		imageWidth = dpToPx(getApplicationContext(), 290);
		imageHeight = dpToPx(getApplicationContext(), 216);

		customerPager = (ViewPager) findViewById(R.id.pager_customer);
		customerIndicator = (LinearLayout) findViewById(R.id.indicator_custom);

		samplePager = (ViewPager) findViewById(R.id.pager_sample);
		sampleIndicator = (LinearLayout) findViewById(R.id.indicator_sample);

		descriptionText = (TextView) findViewById(R.id.txt_description);

		// Both loads must run before basePath is built: userPhone names the folder and compareId
		// selects the pages.
		loadCompareId();
		loadUserPhone();
		basePath = getDownloadDirectory() + "/" + userPhone + "/";// 用手机号命名目录
		File dir = new File(basePath);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		assertDir = getDownloadDirectory() + "/" + userPhone + "/assert";
		dir = new File(assertDir);
		if (!dir.exists()) {
			// 创建assert目录
			dir.mkdirs();
		}
		// Runs on every create and overwrites files of the same name. The sample list below reads
		// these copies, not the assets.
		copyAssets(getApplicationContext(), "sample", assertDir);

		// Customer folders are numbered from 1, so id 0 reads basePath/1/. loadSamplePage does not
		// read its argument and uses compareId directly.
		loadCustomerPage(compareId + 1);
		loadSamplePage(compareId + 1);

		backButton.setOnClickListener(new SampleCompareBackListener(this));
		mainButton.setOnClickListener(new SampleCompareHomeListener(this));

		customerPager
				.setOnPageChangeListener(new SampleCompareCustomerPageListener(
						this));
		samplePager
				.setOnPageChangeListener(new SampleCompareSamplePageListener(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back or home opens Analyze instead of the previous screen. The key event is still passed
		// to the superclass afterwards.
		if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
			Log.e("iMVR", "stop video");
			Intent intent = new Intent();
			intent.setClass(SampleCompare.this, Analyze.class);
			startActivity(intent);
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Adding 0.5 rounds to the nearest pixel. At density 2.0, 290 dp gives 580 px and 216 dp
	 * gives 432 px.
	 */
	public int dpToPx(Context context, int dp) {
		Resources r = context.getResources();
		return (int) (dp * r.getDisplayMetrics().density + 0.5f);

	}

	/**
	 * The first decode reads only the dimensions. The second decodes the pixels with inSampleSize.
	 * The result is then scaled to exactly width by height, so the source aspect ratio is not
	 * kept. Returns null when the file can't be decoded.
	 */
	public Bitmap decodeScaledBitmap(String imagePath, int width, int height) {

		Bitmap image = null;
		BitmapFactory.Options option = new BitmapFactory.Options();
		option.inJustDecodeBounds = true;
		option.inPreferredConfig = Bitmap.Config.ARGB_8888;
		// With inJustDecodeBounds set, no pixels are decoded; only outWidth and outHeight are
		// filled in.
		image = BitmapFactory.decodeFile(imagePath, option);

		int srcWidth = option.outWidth;
		int srcHeight = option.outHeight;

		Log.e("iMVR", "width:" + srcWidth + "height:" + srcHeight);

		option.inJustDecodeBounds = false;
		// source/target, the smaller, truncated to int, so the decoded image is no smaller than
		// the target. For a 1920x1080 source and a 580x432 target, min(3.31, 2.5) truncates to 2.
		option.inSampleSize = (int) Math.min((float) srcWidth / width,
				(float) srcHeight / height);

		// The decoder treats an inSampleSize below 1 as 1. A source smaller than the target
		// therefore decodes at full size, and createScaledBitmap does the enlarging.
		image = BitmapFactory.decodeFile(imagePath, option);
		if (image == null) {
			return null;
		}
		image = Bitmap.createScaledBitmap(image, width, height, true);
		return image;
	}

	/**
	 * The external storage root plus "/Download"; when it is not mounted, the app's own folder
	 * stands in for the root.
	 */
	public String getDownloadDirectory() {

		boolean sdCardExist = Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);// 判断sd卡是否存在
		File sdDir = getFilesDir();
		if (sdCardExist) {
			sdDir = Environment.getExternalStorageDirectory();// 获取跟目录
		}

		return sdDir.toString() + "/Download";
	}

	/**
	 * Recursively copies the asset at path to the file or folder named by filename. A name whose
	 * asset listing is empty is treated as a file and opened for copying. Each call catches its
	 * own exceptions and only prints them, so a failed entry does not stop its siblings in the
	 * caller's loop.
	 */
	public void copyAssets(Context context, String path, String filename) {

		try {
			String fileNames[] = context.getAssets().list(path);
			if (fileNames.length > 0) {// 如果是目录
				File file = new File(filename);
				file.mkdirs();

				for (String fileName : fileNames) {
					copyAssets(context, path + "/" + fileName, filename + "/"
							+ fileName);

				}
			} else {// 如果是文件
				try (InputStream is = context.getAssets().open(path);
						FileOutputStream fos = new FileOutputStream(new File(filename))) {
					byte[] buffer = new byte[1024];
					int byteCount = 0;
					while ((byteCount = is.read(buffer)) != -1) {
						fos.write(buffer, 0, byteCount);
					}
					fos.flush();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * The position argument is not read. The folder is assertDir, and the filter comes from
	 * compareId through listSampleImages.
	 */
	private void loadSamplePage(int position) {
		sampleDir = assertDir;

		Log.e("iMVR", "g_assertjpgpath--->:" + sampleDir);

		samplePosition = 0;

		samplePaths = listSampleImages();
		sampleCount = samplePaths.size();

		sampleAdapter = new SampleAdapter();
		samplePager.setAdapter(sampleAdapter);

		// Clears the dots from an earlier load, so a reload does not append a second set.
		sampleIndicator.removeAllViews();
		sampleIndicator.removeAllViewsInLayout();
		sampleIndicator.destroyDrawingCache();

		sampleDots = new ImageView[sampleCount];

		for (int i = 0; i < sampleDots.length; i++) {
			ImageView imageView = new ImageView(this);
			imageView.setLayoutParams(new ViewGroup.LayoutParams(6, 6));
			sampleDots[i] = imageView;

			// The new adapter opens at page 0, so the first dot starts selected.
			if (i == 0) {
				imageView.setBackgroundResource(R.drawable.circle_ic);
			} else {
				imageView.setBackgroundResource(R.drawable.circle_2_ic);

			}

			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
							ViewGroup.LayoutParams.WRAP_CONTENT));
			params.leftMargin = 0;
			params.rightMargin = 0;
			// 将小圆点layout添加到数组中
			sampleIndicator.addView(imageView, params);
		}
		// Each line keeps the previous result unless compareId matches, so id 2 yields the wrinkle
		// text. An id outside 0..4 leaves null, which TextView shows as empty text.
		String pore_str = compareId == 0 ? getString(R.string.sample_pore_1) : null;
		String spot_str = compareId == 1 ? getString(R.string.sample_spot_1) : pore_str;
		String wrinkle_str = compareId == 2 ? getString(R.string.sample_wrinkle_1) : spot_str;
		String acne_str = compareId == 3 ? getString(R.string.sample_acne_1) : wrinkle_str;
		String keratin_str = compareId == 4 ? getString(R.string.sample_keratin_1) : acne_str;
		descriptionText.setText(keratin_str);
	}

	/**
	 * Points customerDir at basePath/position/, lists its images, installs a new adapter and
	 * rebuilds one dot per image. With compareId 2 the call gets 3 and reads Download/<phone>/3/.
	 */
	private void loadCustomerPage(int position) {

		customerDir = basePath
				+ Integer.toString((position)) + "/";

		Log.e("iMVR", "g_path--->:" + customerDir);

		// Reset because the new adapter starts at page 0.
		customerPosition = 0;// 计数 哪一幅图
		customerPaths = listCustomerImages();
		customerCount = customerPaths.size();

		customerAdapter = new CustomerAdapter();
		customerPager.setAdapter(customerAdapter);

		customerIndicator.removeAllViews();
		customerIndicator.removeAllViewsInLayout();
		customerIndicator.destroyDrawingCache();

		customerDots = new ImageView[customerCount];

		for (int i = 0; i < customerDots.length; i++) {
			ImageView imageView = new ImageView(this);
			imageView.setLayoutParams(new ViewGroup.LayoutParams(6, 6));
			customerDots[i] = imageView;

			if (i == 0) {
				imageView.setBackgroundResource(R.drawable.circle_ic);
			} else {
				imageView.setBackgroundResource(R.drawable.circle_2_ic);

			}

			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
							ViewGroup.LayoutParams.WRAP_CONTENT));
			params.leftMargin = 0;
			params.rightMargin = 0;
			// 将小圆点layout添加到数组中
			customerIndicator.addView(imageView, params);
		}

	}

	/**
	 * Keeps only .jpg or .bmp files whose names are longer than 17 characters. A missing folder
	 * lists nothing.
	 */
	private List<String> listCustomerImages() {

		List<String> lFiles = new ArrayList<String>();

		File fileDir = new File(customerDir);

		File files[] = fileDir.listFiles();

		for (int z = 0; files != null && z < files.length; z++) {
			File mFile = files[z];
			if (isImageFile(mFile.getPath())) {
				// The name length includes the extension, so a .jpg name needs at least 14
				// characters before the dot to reach 18.
				if (mFile.getName().length() > 17) {
					lFiles.add(mFile.getPath());
				}
			}
		}

		return lFiles;
	}

	/**
	 * No extension check here. Any file whose path contains the category keyword and whose name is
	 * longer than 7 characters is kept. As above, a missing assertDir lists nothing.
	 */
	private List<String> listSampleImages() {

		List<String> lFiles = new ArrayList<String>();
		File fileDir = new File(sampleDir);

		File files[] = fileDir.listFiles();

		for (int z = 0; files != null && z < files.length; z++) {
			File mFile = files[z];
			// The keyword is searched in the whole path, not just the file name, so a parent
			// folder containing it would also match.
			if (matchesCompareId(mFile.getPath())) {
				// A name of 8 characters such as "pore.jpg" passes; a name of 7 characters does
				// not.
				if (mFile.getName().length() > 7) {
					lFiles.add(mFile.getPath());
				}

			}

		}
		// listFiles has no fixed order; by name, page i shows sample i+1, as its text says.
		java.util.Collections.sort(lFiles);

		return lFiles;
	}

	/**
	 * Case-sensitive substring test. A compareId outside 0..4 matches nothing, which leaves the
	 * sample pager empty.
	 */
	private boolean matchesCompareId(String path) {
		switch (compareId) {
		case 0:
			if (path.indexOf("pore") != -1) {
				return true;
			}
			break;
		case 1:
			if (path.indexOf("spot") != -1) {
				return true;
			}
			break;
		case 2:
			if (path.indexOf("wrinkle") != -1) {
				return true;
			}

			break;
		case 3:
			if (path.indexOf("acne") != -1) {
				return true;
			}
			break;
		case 4:
			if (path.indexOf("keratin") != -1) {
				return true;
			}
			break;

		default:
			break;
		}
		return false;
	}

	/**
	 * Takes the text after the last dot and lowercases it, so "A.JPG" passes and "a.jpeg" does
	 * not. A path with no dot yields the whole path, which fails the check.
	 */
	private boolean isImageFile(String filePath) {

		String fileName = filePath.substring(filePath.lastIndexOf(".") + 1,
				filePath.length());

		fileName = fileName.toLowerCase();

		if (fileName.equals("jpg") || fileName.equals("bmp")) {
			return true;
		}
		return false;
	}

	/**
	 * Defaults to 0 (pore) when nothing has been saved.
	 */
	private boolean loadCompareId() {
		SharedPreferences settings = getSharedPreferences("tcfcompareid", MODE_PRIVATE);

		compareId = settings.getInt("compareid", 0);

		return true;

	}

	/**
	 * The default "10000" equals the field's initial value, so with nothing saved the folder is
	 * Download/10000/.
	 */
	private boolean loadUserPhone() {
		SharedPreferences userInfo = getSharedPreferences("tcfuserconfig", MODE_PRIVATE);
		userPhone = userInfo.getString("userphone", "10000");
		return true;
	}

	/**
	 * Reads the same "tcflanguageconfig" key as the other screens, so a language chosen elsewhere
	 * also applies here.
	 */
	private boolean loadLanguage() {
		SharedPreferences settings = getSharedPreferences("tcflanguageconfig", MODE_PRIVATE);

		languageIndex = settings.getInt("language", 1);// 设置 保存上次语言选择的状态

		return true;

	}

	/**
	 * The context argument is not read; the activity's own resources are updated. The language
	 * index defaults to 1 (Simplified Chinese). Values outside 0..4 keep the device's default locale.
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

	/**
	 * Pager over customerPaths. Its count comes from customerCount, so that field must be updated
	 * together with the list.
	 */
	public class CustomerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return customerCount;
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// Each page object is the ImageView itself, so comparing identities is enough.
			return arg0 == arg1;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// The bitmap is decoded on the UI thread when the pager creates the page. A failed
			// decode passes null, which leaves the page blank.
			ImageView imageView = new ImageView(SampleCompare.this);
			imageView.setImageBitmap(decodeScaledBitmap(
					customerPaths.get(position), imageWidth, imageHeight));
			container.addView(imageView);
			return imageView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

	}

	/**
	 * Same scheme as CustomerAdapter, but over samplePaths and sampleCount.
	 */
	public class SampleAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return sampleCount;
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			ImageView imageView = new ImageView(SampleCompare.this);
			imageView.setImageBitmap(decodeScaledBitmap(
					samplePaths.get(position), imageWidth, imageHeight));
			container.addView(imageView);
			return imageView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

	}

}
