/*
 * Shows a skin-analysis report screen built from values saved in SharedPreferences, and can share
 * a screenshot of it. onCreate first sets the window flags and applies the saved language to the
 * app resources, and only then inflates the layout. It then loads the user code and the six saved
 * result values and fills the date, code, graph, progress bars, number texts and per-metric
 * descriptions. Each value is sorted into threshold bands that pick a description string and add
 * one line to a summary memo. The accept and cancel buttons get listeners that receive this
 * activity. shareScreenshotToWeChat captures the window to a PNG in the Download folder and sends
 * it to a fixed external app. The Back key returns to MainActivity.
 */
package com.cyrovik.meter;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.cyrovik.tool.EmailLineView;
import com.cyrovik.tool.HZProgressView;
import com.cyrovik.tool.MarqueeTextView;
import com.cyrovik.tool.PackageUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;
import java.util.Locale;

/**
 * Full-screen portrait report activity; all its state is filled once in onCreate and is not
 * recomputed afterwards.
 */
public class ResultEmail extends Activity {
	 private TextView dateText;
	 private TextView clientText;
	 private TextView memoText;
	 private Button acceptButton;
	 private Button cancelButton;
	/**
	 * One progress bar per metric, each with its maximum set to 100 in onCreate before its current
	 * value is set.
	 */
	private HZProgressView poresProgress;
	private HZProgressView spotsProgress;
	private HZProgressView wrinklesProgress;
	private HZProgressView acneProgress;
	private HZProgressView keratinProgress;
	/**
	 * Average-age labels and icons; they are made visible only for metrics whose value is above
	 * zero.
	 */
	private TextView poresAvgAgeText;
	private TextView spotsAvgAgeText;
	private TextView wrinklesAvgAgeText;
	private TextView acneAvgAgeText;
	private TextView keratinAvgAgeText;
	private ImageView poresAvgAgeImage;
	private ImageView spotsAvgAgeImage;
	private ImageView wrinklesAvgAgeImage;
	private ImageView acneAvgAgeImage;
	private ImageView keratinAvgAgeImage;
	private TextView poresValueText;
	private TextView spotsValueText;
	private TextView wrinklesValueText;
	private TextView acneValueText;
	private TextView keratinValueText;
	private MarqueeTextView descriptionPores;
	private MarqueeTextView descriptionSpots;
	private MarqueeTextView descriptionWrinkles;
	private MarqueeTextView descriptionAcne;
	private MarqueeTextView descriptionKeratin;
	
	/**
	 * Chart that receives all six values in one setValues call.
	 */
	private EmailLineView graphView;
	
	/**
	 * Values shown on screen, copied from the saved* fields once loadResultValues has run; water
	 * is only charted and summarised, not given a bar.
	 */
	private int poresValue = 0;
	private int spotsValue = 0;
	private int wrinklesValue = 0;
	private int acneValue = 0;
	private int keratinValue = 0;
	private int waterValue = 0;
	
	/**
	 * Summary built in onCreate, one line per metric whose value falls in a band, then shown in
	 * memoText.
	 */
	private String resultText = null;

	/**
	 * Language index read from preferences, where 0 to 4 select a locale in applyLanguage; the
	 * stored default is 1.
	 */
	private int language = 0;
	
	/**
	 * Same fallback that loadUserPhone uses when no phone is stored.
	 */
	private String userPhone = "10000";
	
    //shared result value
    private int savedWaterValue = 0;
    /**
     * Raw values read by loadResultValues; each key that is missing reads as 0, which hides that
     * metric's age label and adds no summary line.
     */
    private int savedPoresValue = 0;
    private int savedSpotsValue = 0;
    private int savedWrinklesValue = 0;
    private int savedAcneValue = 0;
    private int savedKeratinValue = 0;
    
    /**
     * Filled by loadResultComments, or set to an empty string when nothing is stored.
     */
    private String resultComments = null;

	/**
	 * Reloads the saved index, maps it to a Locale and writes it into this activity's Resources
	 * with updateConfiguration. For example, 3 gives Japanese and any value outside 0 to 4 gives
	 * the device default. onCreate calls it before setContentView, so the inflated layout and
	 * later getString calls resolve in that locale.
	 */
	private void applyLanguage(Context ctx)
	{
		Resources resources = getResources();
		
		//load saved language
		loadLanguage();
		
		Log.e("iMVR", "g_english:" + language);
		
		// The Configuration returned by Resources is changed in place and then handed back through
		// updateConfiguration below.
		Configuration configuration = resources.getConfiguration();
		DisplayMetrics displayMetrics = resources.getDisplayMetrics();

		switch(language)
		{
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
		
		// This applies the change to the Resources object that this activity uses for its later
		// string lookups.
		resources.updateConfiguration(configuration, displayMetrics);
	}
	
	/**
	 * Always returns true; an install that never stored a choice gets index 1, which maps to
	 * Simplified Chinese.
	 */
	private boolean loadLanguage()
	{
		SharedPreferences value = getSharedPreferences("tcflanguageconfig", MODE_PRIVATE);
		language = value.getInt("language", 1);
		return true;
	}
	
	/**
	 * Always returns true; a missing key leaves resultComments as an empty string rather than
	 * null.
	 */
	private boolean loadResultComments()
	{
		SharedPreferences value = getSharedPreferences("tcfresultcomments", MODE_PRIVATE);
		resultComments = value.getString("resultcomments", "");
		return true;
	}
	
	/**
	 * Always returns true and only fills the saved* fields; onCreate copies them into the display
	 * fields afterwards.
	 */
	private boolean loadResultValues()
	{
         SharedPreferences value = getSharedPreferences("tcfresultvalue", MODE_PRIVATE);
         
         savedWaterValue = value.getInt("watervalue", 0);
         savedPoresValue = value.getInt("poresvalue", 0);
         savedSpotsValue = value.getInt("spotsvalue", 0);
         savedWrinklesValue = value.getInt("wrinklesvalue", 0);
         // The acne value is stored under the key "impuritiesvalue", not under a key named after
         // acne.
         savedAcneValue = value.getInt("impuritiesvalue", 0);
         savedKeratinValue = value.getInt("keratinvalue", 0);
         
         return true;
	}
	
	/**
	 * Always returns true; userPhone keeps "10000" if no phone was stored.
	 */
	private boolean loadUserPhone()
	{
		SharedPreferences value = getSharedPreferences("tcfuserconfig", MODE_PRIVATE);
		userPhone = value.getString("userphone", "10000");
		return true;
	}
	
	 /**
	  * Captures the whole window from the decor view's drawing cache. It overwrites
	  * Download/facereport.png on every call, and sends it only when that file was written and the
	  * target package is installed.
	  */
	 final void shareScreenshotToWeChat() {
         View view = getWindow().getDecorView();
         // The drawing cache has to be enabled and built before getDrawingCache returns a bitmap
         // of what is on screen.
         view.setDrawingCacheEnabled(true);
         view.buildDrawingCache();
         Bitmap bitmap = view.getDrawingCache();
         String saveFilePath = null;
        if (bitmap != null) {
            try {
                // getDownloadPath runs inside the try, so any exception it throws also ends up in
                // the catch and nothing is sent.
                saveFilePath= getDownloadPath() + "/facereport.png";
                File file = new File(saveFilePath);
                FileOutputStream fileOutputStream = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                fileOutputStream.flush();
                fileOutputStream.close(); 
            } catch (Exception e) {
                // Not written: nothing to share.
                saveFilePath = null;
            }
        }
        // Both conditions must hold: the PNG was written, and PackageUtils reports the target
        // package as installed; otherwise the method does nothing more.
        if(null != saveFilePath && PackageUtils.isInstalled(getBaseContext(), "com.tencent.mm")) {
            Intent intent = new Intent();
            // An explicit component sends the intent straight to one activity of that package,
            // with no chooser.
            ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
            intent.setComponent(comp);
            intent.setAction("android.intent.action.SEND");
            intent.setType("image/*");
            File file = new File(saveFilePath);
            // newer Android versions need a content URI from the FileProvider
			Uri imageUri = Uri.fromFile(file);
			// VERSION_CODES.M is API 23, so the content URI is used from API 24 onward; the
			// authority string must match a FileProvider declared in the manifest.
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
				imageUri = FileProvider.getUriForFile(getApplication(),
						"com.tcf.fileprovider", file);
			}
            intent.putExtra(Intent.EXTRA_STREAM, imageUri);
            // NEW_TASK starts the receiving activity in its own task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
        }

    /**
     * Appends "/Download" to the external storage root. path is assigned only when the state
     * equals MEDIA_MOUNTED.
     */
    public String getDownloadPath() {
        File path = null;
         String state = Environment.getExternalStorageState();
         if (state.equals(Environment.MEDIA_MOUNTED))
                 path = Environment.getExternalStorageDirectory();
         return path.toString() + "/Download";
}
	 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features and flags are set here, before setContentView, because
		// requestWindowFeature has to be called before content is added.
		super.onCreate(savedInstanceState);
		
		// no title bar
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// window config
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		// Portrait is fixed, so the screen does not rotate and recreate the activity.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);   //set screen portrait
		
		//set screen always on
    	getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, 
    			WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);   
    	
    	//set application language
      	applyLanguage(getApplicationContext());
      	
		// The layout is inflated after applyLanguage, so its text resources come from the chosen
		// locale.
		setContentView(R.layout.layout_email_valuetcf);
		
		// The phone and comments are loaded before the views that show them are filled.
		loadUserPhone();
		
		loadResultComments();

		clientText = (TextView) findViewById(R.id.txt_email_client);
		dateText = (TextView) findViewById(R.id.txt_email_date);
		memoText = (TextView) findViewById(R.id.txt_email_memo);
		
		//set date
		Calendar ca = Calendar.getInstance();
		int year = ca.get(Calendar.YEAR);
		// Calendar.MONTH counts from zero, so 1 is added; for example, March reads 2 and is shown
		// as 3.
		int month = ca.get(Calendar.MONTH) + 1;
		int day = ca.get(Calendar.DAY_OF_MONTH);
		int hour  = ca.get(Calendar.HOUR_OF_DAY);
		int minute  = ca.get(Calendar.MINUTE);
		int second = ca.get(Calendar.SECOND);
		
		String yearS = String.valueOf(year);
		String monthS = String.valueOf(month);
		String dayS = String.valueOf(day);
		String hourS = String.valueOf(hour);
		String minuteS = String.valueOf(minute);
		String secondS = String.valueOf(second);

		// Values below 10 get a leading zero, so hour 9 and minute 5 are shown as "09:05".
		monthS = (month < 10)? "0" + String.valueOf(month) : monthS;
		dayS = (day < 10)? "0" + String.valueOf(day) : dayS;
		hourS = (hour < 10)? "0" + String.valueOf(hour) : hourS;
		minuteS = (minute < 10)? "0" + String.valueOf(minute) : minuteS;
		secondS = (second < 10)? "0" + String.valueOf(second) : secondS;
		
		// Gives the pattern yyyy/MM/dd HH:mm:ss in the device's current time zone.
		String time = yearS + "/" + monthS + "/" + dayS + " " + hourS + ":" + minuteS + ":" + secondS;
		dateText.setText(time);
		
		//set user code
		String userCode = getString(R.string.lblcode) + ":" + userPhone;
		clientText.setText(userCode);

		//load saved ResultValues 
		loadResultValues();
		
		// The loaded values are copied into the display fields that all the code below reads.
		waterValue = savedWaterValue;
		poresValue = savedPoresValue;
		spotsValue = savedSpotsValue;
		wrinklesValue = savedWrinklesValue;
		acneValue = savedAcneValue;
		keratinValue = savedKeratinValue;
		
		Log.e("iMVR", "=====wrinklesvalue:=====" + wrinklesValue);
		Log.e("iMVR", "=====acnevalue:=====" + acneValue);
		Log.e("iMVR", "=====keratinvalue:=====" + keratinValue);
		
		graphView = (EmailLineView) findViewById(R.id.graph);
		// Arguments go in the order acne, keratin, spots, pores, water, wrinkles, then 100.0; keep
		// this order in step with EmailLineView.setValues when changing either one.
		graphView.setValues(acneValue, keratinValue, spotsValue, poresValue, waterValue, wrinklesValue, 100.0);
		
		//layout
		poresAvgAgeImage = (ImageView) findViewById(R.id.img_avg_age_pores);
		spotsAvgAgeImage = (ImageView) findViewById(R.id.img_avg_age_spots);
		wrinklesAvgAgeImage = (ImageView) findViewById(R.id.img_avg_age_wrinkles);
		acneAvgAgeImage = (ImageView) findViewById(R.id.img_avg_age_acne);
		keratinAvgAgeImage = (ImageView) findViewById(R.id.img_avg_age_keratin);

		poresProgress = (HZProgressView) findViewById(R.id.progress_pores);
		spotsProgress = (HZProgressView) findViewById(R.id.progress_spots);
		wrinklesProgress = (HZProgressView) findViewById(R.id.progress_wrinkles);
		acneProgress = (HZProgressView) findViewById(R.id.progress_acne);
		keratinProgress = (HZProgressView) findViewById(R.id.progress_keratin);
		
		//progress max value
		poresProgress.setMaxCount(100.0F);
		spotsProgress.setMaxCount(100.0F);
		wrinklesProgress.setMaxCount(100.0F);
		acneProgress.setMaxCount(100.0F);
		keratinProgress.setMaxCount(100.0F);
		
		poresAvgAgeText = (TextView) findViewById(R.id.txt_avg_age_pores);
		spotsAvgAgeText = (TextView) findViewById(R.id.txt_avg_age_spots);
		wrinklesAvgAgeText = (TextView) findViewById(R.id.txt_avg_age_wrinkles);
		acneAvgAgeText = (TextView) findViewById(R.id.txt_avg_age_acne);
		keratinAvgAgeText = (TextView) findViewById(R.id.txt_avg_age_keratin);

		// A value of 0 or less leaves the age icon and text with the visibility set in the layout.
		if(poresValue > 0){
			poresAvgAgeImage.setVisibility(View.VISIBLE);
			poresAvgAgeText.setVisibility(View.VISIBLE);
		}
		if(spotsValue > 0){
			spotsAvgAgeImage.setVisibility(View.VISIBLE);	
			spotsAvgAgeText.setVisibility(View.VISIBLE);
		}
		
		if(wrinklesValue > 0){
			wrinklesAvgAgeImage.setVisibility(View.VISIBLE);	
			wrinklesAvgAgeText.setVisibility(View.VISIBLE);
		}
		
		if(acneValue > 0){
			acneAvgAgeImage.setVisibility(View.VISIBLE);	
			acneAvgAgeText.setVisibility(View.VISIBLE);
		}
		
		if(keratinValue > 0){
			keratinAvgAgeImage.setVisibility(View.VISIBLE);	
			keratinAvgAgeText.setVisibility(View.VISIBLE);
		}
		
		poresValueText = (TextView) findViewById(R.id.txt_value_pores);
		spotsValueText = (TextView) findViewById(R.id.txt_value_spots);
		wrinklesValueText = (TextView) findViewById(R.id.txt_value_wrinkles);
		acneValueText = (TextView) findViewById(R.id.txt_value_acne);
		keratinValueText = (TextView) findViewById(R.id.txt_value_keratin);
		
		descriptionPores = (MarqueeTextView) findViewById(R.id.txt_description_pores);
		descriptionSpots = (MarqueeTextView) findViewById(R.id.txt_description_spots);
		descriptionWrinkles = (MarqueeTextView) findViewById(R.id.txt_description_wrinkles);
		descriptionAcne = (MarqueeTextView) findViewById(R.id.txt_description_acne);
		descriptionKeratin = (MarqueeTextView) findViewById(R.id.txt_description_keratin);
		
		//value
		poresProgress.setCurrentCount(poresValue);
		spotsProgress.setCurrentCount(spotsValue);
		wrinklesProgress.setCurrentCount(wrinklesValue);
		acneProgress.setCurrentCount(acneValue);
		keratinProgress.setCurrentCount(keratinValue);
		
		//age
		poresAvgAgeText.setText("5");
		spotsAvgAgeText.setText("20");
		wrinklesAvgAgeText.setText("20");
		acneAvgAgeText.setText("10");
		keratinAvgAgeText.setText("20");
		
		//set value text
		String poresTxt = Integer.toString(poresValue);
		String spotsTxt = Integer.toString(spotsValue);
		String wrinklesTxt = Integer.toString(wrinklesValue);
		String acneTxt = Integer.toString(acneValue);
		String keratinTxt = Integer.toString(keratinValue);
		
		poresValueText.setText(poresTxt);
		spotsValueText.setText(spotsTxt);
		wrinklesValueText.setText(wrinklesTxt);
		acneValueText.setText(acneTxt);
		keratinValueText.setText(keratinTxt);

		// description
		resultText = "";
		
		// Pores bands are (0,5], (5,10], (10,20] and above 20. They do not overlap, so at most one
		// matches; for example, 12 gives level 3 and a NormalPores line. A value of 0 or less
		// matches none and keeps the layout's description.
		if(poresValue <= 5 && poresValue > 0){
			descriptionPores.setText(R.string.pores_desc_level_1);	
            resultText = resultText + getString(R.string.GoodPores) + "\n";
		}
		
		if(poresValue > 5 && poresValue <= 10){
			descriptionPores.setText(R.string.pores_desc_level_2);	
             resultText = resultText + getString(R.string.NormalPores) + "\n";
		}
		
		if(poresValue > 10 && poresValue <= 20){
			descriptionPores.setText(R.string.pores_desc_level_3);
            resultText = resultText + getString(R.string.NormalPores) + "\n"; 
		}
		
		if(poresValue > 20){
			descriptionPores.setText(R.string.pores_desc_level_4);	
            resultText = resultText + getString(R.string.BadPores) + "\n";
		}
		
		// Spots bands are (0,10], (10,20], (20,40] and above 40; for example, 25 gives level 3 and
		// a BadSpots line, and 40 still falls in level 3.
		if(spotsValue <= 10 && spotsValue > 0){
			descriptionSpots.setText(R.string.spots_desc_level_1);	
            resultText = resultText + getString(R.string.GoodSpots) + "\n";
		}
		
		if(spotsValue > 10 && spotsValue <= 20){
			descriptionSpots.setText(R.string.spots_desc_level_2);	
              resultText = resultText + getString(R.string.NormalSpots) + "\n";
		}
		
		if(spotsValue > 20 && spotsValue <= 40){
			descriptionSpots.setText(R.string.spots_desc_level_3);
            resultText = resultText + getString(R.string.BadSpots) + "\n";
		}
		
		if(spotsValue > 40){
			descriptionSpots.setText(R.string.spots_desc_level_4);	
            resultText = resultText + getString(R.string.BadSpots) + "\n";
		}
		
		// Wrinkles use the same boundaries as spots; levels 3 and 4 both add a BadWrinkles line.
		if(wrinklesValue <= 10 && wrinklesValue > 0){
			descriptionWrinkles.setText(R.string.wrinkles_desc_level_1);	
            resultText = resultText + getString(R.string.GoodWrinkles) + "\n";
		}
		
		if(wrinklesValue > 10 && wrinklesValue <= 20){
			descriptionWrinkles.setText(R.string.wrinkles_desc_level_2);	
              resultText = resultText + getString(R.string.NormalWrinkles) + "\n";
		}
		
		if(wrinklesValue > 20 && wrinklesValue <= 40){
			descriptionWrinkles.setText(R.string.wrinkles_desc_level_3);	
              resultText = resultText + getString(R.string.BadWrinkles) + "\n";
		}
		
		if(wrinklesValue > 40){
			descriptionWrinkles.setText(R.string.wrinkles_desc_level_4);	
              resultText = resultText + getString(R.string.BadWrinkles) + "\n";
		}
		
		// Acne uses the pores boundaries; the summary lines use the Impurities strings.
		if(acneValue <= 5 && acneValue > 0){
			descriptionAcne.setText(R.string.acne_desc_level_1);	
            resultText = resultText + getString(R.string.GoodImpurities) + "\n";
		}
		
		if(acneValue > 5 && acneValue <= 10){
			descriptionAcne.setText(R.string.acne_desc_level_2);	
            resultText = resultText + getString(R.string.NormalImpurities) + "\n";
		}
		
		if(acneValue > 10 && acneValue <= 20){
			descriptionAcne.setText(R.string.acne_desc_level_3);	
              resultText = resultText + getString(R.string.BadImpurities) + "\n";
		}
		
		if(acneValue > 20){
			descriptionAcne.setText(R.string.acne_desc_level_4);	
             resultText = resultText + getString(R.string.BadImpurities) + "\n";
		}
		
		// Keratin level 3 ends below 40 and level 4 starts at 40, so a value of exactly 40 gives
		// level 4 here, while for spots and wrinkles it gives level 3.
		if(keratinValue <= 10 && keratinValue > 0){
			descriptionKeratin.setText(R.string.keratin_desc_level_1);	
           resultText = resultText + getString(R.string.GoodKeratin) + "\n";
		}
		
		if(keratinValue > 10 && keratinValue <= 20){
			descriptionKeratin.setText(R.string.keratin_desc_level_2);	
            resultText = resultText + getString(R.string.NormalKeratin) + "\n";
		}
		
		if(keratinValue > 20 && keratinValue < 40){
			descriptionKeratin.setText(R.string.keratin_desc_level_3);
              resultText = resultText + getString(R.string.BadKeratin) + "\n";
		}
		
		if(keratinValue >= 40){
			descriptionKeratin.setText(R.string.keratin_desc_level_4);	
            resultText = resultText + getString(R.string.BadKeratin) + "\n";
		}
		
		// Water has no description view, and its scale runs the other way: 8 adds BadMoisture, 12
		// or 20 adds NormalMoisture, and 30 adds GoodMoisture.
		if(waterValue <= 10 && waterValue > 0){
            resultText = resultText + getString(R.string.BadMoisture) + "\n";
		}
		
		if(waterValue > 10 && waterValue <=  15){
             resultText = resultText + getString(R.string.NormalMoisture) + "\n";
		}
		
		if(waterValue > 15 && waterValue <=  25){
            resultText = resultText + getString(R.string.NormalMoisture) + "\n";
		}
		
		if(waterValue > 25){
            resultText = resultText + getString(R.string.GoodMoisture) + "\n";
		}
		
		//set comments
		memoText.setText(resultText);

		// buttons
		acceptButton = (Button) findViewById(R.id.btn_accept_email);
		cancelButton = (Button) findViewById(R.id.btn_cancel_email);
		
		// accept button
		acceptButton.setOnClickListener(new ResultEmailShareClickListener(this));

		// cancel button
		cancelButton.setOnClickListener(new ResultEmailCancelClickListener(this));
	}
	
	/**
	 * Back or Home starts MainActivity and finishes this screen. The event is still passed to
	 * super afterwards, and the result of super is returned.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK||keyCode == KeyEvent.KEYCODE_HOME) {
			Intent intent = new Intent();
			intent.setClass(ResultEmail.this, MainActivity.class);
			startActivity(intent);
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}
}
