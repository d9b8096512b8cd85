/*
 * Shows a hair and scalp report screen built from measurement results stored in SharedPreferences,
 * and holds the code that saves a screenshot of it and sends it to another app. onCreate applies
 * the saved language, inflates the layout, and fills a header with the current time and the stored
 * user code. It then loads six result groups. For each group, a level from 1 to 5 becomes a score
 * from 10 to 90 for a line graph and a progress bar, a short rating text, and a paragraph appended
 * to one report string shown in a memo view. Product settings are read here and can be written
 * back, and the back key returns to FuncActivity.
 */
package com.cyrovik.hairscalp;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.cyrovik.meter.R;
import com.cyrovik.tool.EmailLineView;
import com.cyrovik.tool.HZProgressView;
import com.cyrovik.tool.MarqueeTextView;
import com.cyrovik.tool.PackageUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * All state is filled once in onCreate. The fields below hold views found in the layout, values
 * read from preference files, or values derived from those in onCreate.
 */
public class HairReport extends Activity {

	/**
	 * Tappable text links. onCreate makes each clickable and blue and gives it a listener; the
	 * layout id each one is bound to differs from its field name.
	 */
	private MarqueeTextView hairThicknessText; 
	private MarqueeTextView exposureText;
	private MarqueeTextView scalpStatusText; 
	private MarqueeTextView hairDensityText;
	private MarqueeTextView productsText;
	private MarqueeTextView hairPoreText;
	
	
	/**
	 * Horizontal bars that show the six scores, each with a maximum of 100 set in onCreate.
	 */
	private HZProgressView scalpStatusProgress;
	private HZProgressView hairDensityProgress;
	private HZProgressView keratinProgress;
	private HZProgressView exposureProgress;
	private HZProgressView hairThicknessProgress;
	private HZProgressView hairPoreProgress;
	
	
	/**
	 * Rating texts beside each bar. Each is set only when its level is 1 to 5; otherwise the
	 * layout's own text stays.
	 */
	private MarqueeTextView scalpStatusDescription;
	private MarqueeTextView hairDensityDescription;
	private MarqueeTextView keratinDescription;
	private MarqueeTextView exposureDescription;
	private MarqueeTextView hairThicknessDescription;
	private MarqueeTextView hairPoreDescription;
	
	/**
	 * Accept gets the share listener and cancel gets the cancel listener in onCreate.
	 */
	private Button acceptButton; 
	private Button cancelButton;
	
	/**
	 * Line graph that receives all six scores at once, plus a maximum of 100.
	 */
	private EmailLineView graphView;
	/**
	 * Set in onCreate from the matching level: 5 gives 10, 4 gives 30, 3 gives 50, 2 gives 70 and
	 * 1 gives 90, which is 110 minus 20 times the level. Any other level, including the default 0
	 * when nothing was stored, leaves the score at 0.
	 */
	private int exposureScore = 0; 
	private int hairDensityScore = 0; 
	private int hairPoreScore = 0; 
	private int hairThicknessScore = 0;
	private int keratinScore = 0; 
	private int scalpStatusScore = 0; 
	
	/**
	 * Header views for the client code, the formatted current time and the full report text.
	 */
	private TextView clientText;
	private TextView dateText;
	private TextView memoText;
	/**
	 * Built up section by section in onCreate. The scalp status section assigns to it rather than
	 * appending, so it must stay the first section.
	 */
	private String reportText = "";
	
	/**
	 * Index read by loadLanguage: 0 to 4 pick a fixed locale in applyLanguage, and any other value
	 * falls back to the device default.
	 */
	private int language = 0;
	/**
	 * Replaced by loadUserConfig before it is shown. The same text is also the read default there,
	 * so a missing key still shows this value.
	 */
	private String userPhone = "10000";
	
	
	/**
	 * Each of the six result groups keeps four values read by loadResults. The level drives the
	 * score and rating text. Group and who pick which report sentence is appended. The Yes value
	 * is a raw reading that onCreate prints for density and, scaled, for thickness.
	 */
	private int exposureOfScalpLevel = 0;
	private int exposureOfScalpLevelYes = 0;
	private int exposureGroup = 0;
	private int exposureWho = 0;
	
	/**
	 * hairDensityLevelYes is printed as-is in the report, followed by the density unit string.
	 */
	private int hairDensityLevel = 0;
	private int hairDensityLevelYes = 0;
	private int hairDensityGroup = 0;
	private int hairDensityWho = 0;
	
	private int hairPoreLevel = 0;
	private int hairPoreLevelYes = 0;
	private int hairPoreGroup = 0;
	private int hairPoreWho = 0;
	
	/**
	 * hairThicknessLevelYes is multiplied by 0.001 and printed in millimetres with three decimals.
	 */
	private int hairThicknessLevel = 0;
	private int hairThicknessLevelYes = 0;
	private int hairThicknessGroup = 0;
	private int hairThicknessWho = 0;
	
	private int keratinOfScalpLevel = 0;
	private int keratinOfScalpLevelYes = 0;
	private int keratinGroup = 0;
	private int keratinWho = 0;
	
	private int scalpStatusLevel = 0;
	private int scalpStatusLevelYes = 0;
	private int scalpStatusGroup = 0;
	private int scalpStatusWho = 0;
	
    /**
     * Product texts per category, all null until loadProductConfig runs. They round-trip through
     * the product preference file under the same keys in loadProductConfig and saveProductConfig.
     */
    private String oilyProduct = null; 
    private String goodProduct = null; 
    private String dryProduct = null; 
    private String complexionProduct = null; 
	String wrinklesProduct = null; 
	String impuritiesProduct = null; 
	String keratinProduct = null; 
    String moistureProduct = null; 
    String poresProduct = null; 
    String spotsProduct = null; 
    
    /**
     * Stored under the key "Product" in the same file as the category texts.
     */
    String productName = null; 
    
    /**
     * Written to its own preference file by saveProductType under the key "type"; it stays 0
     * unless another class in this package changes it before the save.
     */
    int productType = 0;
	
	/**
	 * The pattern always prints exactly three decimals and at least one integer digit, rounding as
	 * DecimalFormat does by default. For example, 0.085 gives "0.085" and 1.5 gives "1.500".
	 */
	private String formatThreeDecimals(double v) {
		   DecimalFormat decimalFormat=new DecimalFormat("0.000"); 
		   String p = decimalFormat.format(v); 
		   return p;
		}
	
	private void applyLanguage(Context c)
	{

	    // The locale is changed on this activity's own Resources, so later layout inflation and
	    // getString calls resolve strings for that locale.
	    Resources resources = getResources();

	    // Must run before the switch, since it sets the language field the switch reads.
	    loadLanguage();
	    Log.e("iMVR", "g_english:"+language);
	    Configuration configuration = resources.getConfiguration();
	    DisplayMetrics dm = resources.getDisplayMetrics();
	    // Example: a stored value of 3 selects Japanese. With no stored value, loadLanguage
	    // returns 1, so Simplified Chinese is used.
	    switch (language)
	    {
	    	case 0:configuration.locale = Locale.ENGLISH; break;
	    	case 1:configuration.locale = Locale.SIMPLIFIED_CHINESE; break;
	    	case 2:configuration.locale = Locale.TRADITIONAL_CHINESE; break;
	    	case 3:configuration.locale = Locale.JAPANESE; break;
	    	case 4:configuration.locale = Locale.FRENCH; break;
	    	default:configuration.locale= Locale.getDefault(); break;
	    }
	    Log.e("iMVR", "configuration=="+configuration.locale);
	    // Writes the changed locale back together with the current display metrics so the
	    // Resources object picks it up.
	    resources.updateConfiguration(configuration, dm);

	}
	


	
	/**
	 * Copies all six result groups from the result preference file into fields. Any absent key
	 * reads as 0, which later counts as "no result" because every section checks for a level above
	 * 0. It always returns true.
	 */
	private boolean loadResults() {
		
		// Reading from SharedPreferences 
		SharedPreferences settings = getSharedPreferences("tcfhairresult",
			Activity.MODE_PRIVATE);

		// The keys are read exactly as spelled here. A writer that uses other keys leaves these
		// fields at 0.
		exposureOfScalpLevel = settings.getInt("exposureofscalplevel", 0); 
		exposureOfScalpLevelYes = settings.getInt("exposureofscalplevelyes", 0); 
		exposureGroup = settings.getInt("exposuregroup", 0); 
		exposureWho = settings.getInt("exposurewho", 0); 
		
		hairDensityLevel = settings.getInt("hairdensitylevel", 0); 
		hairDensityLevelYes = settings.getInt("hairdensitylevelyes", 0); 
		hairDensityGroup = settings.getInt("hairdensitygroup", 0);  
		hairDensityWho = settings.getInt("hairdensitywho", 0); 
		
		hairPoreLevel = settings.getInt("hairporelevel", 0); 
		hairPoreLevelYes = settings.getInt("hairporelevelyes", 0); 
		hairPoreGroup = settings.getInt("hairporegroup", 0); 
		hairPoreWho = settings.getInt("hairporewho", 0);  
		
		hairThicknessLevel = settings.getInt("hairthicknesslevel", 0); 
		hairThicknessLevelYes = settings.getInt("hairthicknesslevelyes", 0); 
		hairThicknessGroup = settings.getInt("hairthicknessgroup", 0); 
		hairThicknessWho = settings.getInt("hairthicknesswho", 0);  
		
		// The keratin keys use the spelling shown here, unlike the field names, and must match the
		// writer's keys character for character.
		keratinOfScalpLevel = settings.getInt("kerationofscalplevel", 0);
		keratinOfScalpLevelYes = settings.getInt("kerationofscalplevelyes", 0);
		keratinGroup = settings.getInt("kerationgroup", 0);   
		keratinWho = settings.getInt("kerationwho", 0); 
		
		scalpStatusLevel = settings.getInt("scalpstatuslevel", 0);
		scalpStatusLevelYes = settings.getInt("scalpstatuslevelyes", 0);
		scalpStatusGroup = settings.getInt("scalpstatusgroup", 0);   
		scalpStatusWho = settings.getInt("scalpstatuswho", 0); 
		
		
		return true;
	}
	
	private boolean loadLanguage() {
		
		// Reading from SharedPreferences 
		SharedPreferences settings = getSharedPreferences("tcflanguageconfig",
		    Activity.MODE_PRIVATE);

		// Default 1 when nothing is saved, so a fresh install shows Simplified Chinese rather than
		// English.
		language = settings.getInt("language", 1);
		
		return true;

	}

	/**
	 * Reads every category text plus the product name. Absent keys give null, and the method
	 * always returns true.
	 */
	private boolean loadProductConfig() {
		// Reading from SharedPreferences
		SharedPreferences settings = getSharedPreferences("tcfproductconfig",
		Activity.MODE_PRIVATE);

		oilyProduct = settings.getString("Oily", null); 
		goodProduct = settings.getString("Good", null); 
		dryProduct = settings.getString("Dry", null);
		complexionProduct = settings.getString("Complexion", null);
		wrinklesProduct = settings.getString("Wrinkles", null); 
		// This key is lowercase while the others are capitalised. saveProductConfig writes the
		// same lowercase key, so the pair must change together.
		impuritiesProduct = settings.getString("impurities", null); 
		keratinProduct = settings.getString("Keratin", null); 
		moistureProduct = settings.getString("Moisture", null); 
		poresProduct = settings.getString("Pores", null); 
		spotsProduct = settings.getString("Spots", null); 
		
		productName = settings.getString("Product", null);
		
		
		return true;
		}
	
	private boolean loadUserConfig() {
		// Reading from SharedPreferences
		SharedPreferences settings = getSharedPreferences("tcfuserconfig",
		Activity.MODE_PRIVATE);

		// The stored code is shown in the header after the lblcode label.
		userPhone = settings.getString("userphone", "10000");
		
		return true;
	}
	
	
	
	/**
	 * Package-private so other classes in this package can call it. It mirrors loadProductConfig
	 * key for key.
	 */
	final boolean saveProductConfig() {
		// Writing data to SharedPreferences
		SharedPreferences settings = getSharedPreferences("tcfproductconfig",
		Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		
		
		// A field that is null is passed as null, which the Editor treats as removing that key.
		// loadProductConfig then reads it back as null again.
		editor.putString("Oily", oilyProduct);
        editor.putString("Good", goodProduct);
        editor.putString("Dry", dryProduct);
        editor.putString("Complexion", complexionProduct);
        editor.putString("Wrinkles", wrinklesProduct);
        editor.putString("impurities", impuritiesProduct);
        editor.putString("Keratin", keratinProduct);
        editor.putString("Moisture", moistureProduct);
        editor.putString("Pores", poresProduct); 
        editor.putString("Spots", spotsProduct); 
        
        editor.putString("Product", productName); 
		
		// commit writes synchronously and returns whether it succeeded, but that result is dropped
		// and the method always returns true.
		editor.commit();
		
		return true;
	}
	
	/**
	 * Persists productType on its own so it can be saved without rewriting the product texts.
	 */
	final boolean saveProductType() {
		// Writing data to SharedPreferences
		SharedPreferences settings = getSharedPreferences("tcfproducttype",
		Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		
		
		editor.putInt("type", productType);
		
		editor.commit();
		
		return true;
	}
	
	final void shareScreenshot(){
	     String fname = null;
	  
	     // The decor view covers the whole window, so the image includes everything drawn on
	     // screen, not just the report area.
	     View v = this.getWindow().getDecorView();
	     v.setDrawingCacheEnabled(true);
	     v.buildDrawingCache();
	     // The drawing cache can be null, for example when the view has no size yet. In that case
	     // nothing is written and fname stays null, so nothing is shared.
	     Bitmap bitmap = v.getDrawingCache();
	  
	     if(bitmap != null){
	    	    try {
	    	    	
	    	    	// A fixed file name is used, so each share overwrites the previous screenshot
	    	    	// in the download folder.
	    	    	fname = getDownloadPath()  + "/hairreport.png";
	    	    	File file = new File(fname);
					FileOutputStream out = new FileOutputStream(file);
				
					// PNG is lossless, so the quality argument of 100 has no effect on the output.
					bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
					out.flush();
		    	    out.close();
		    	   
				} catch (Exception e) {
					// Any failure while opening or writing the file ends up here and disables the
					// share step below.
					fname = null;
				}
	     }
	     
	     // fname is set back to null when writing threw, so this step runs only when the
	     // screenshot was written. If the package checked below is missing, nothing is shared and
	     // no message is shown.
	     if(fname != null){
	    	    
	    	    // The intent is explicit, naming one package and activity, so it only makes sense
	    	    // when that package is present.
	    	    if(PackageUtils.isInstalled(getBaseContext(), "com.tencent.mm")){
		    	    Intent intent = new Intent();
		    	    // Targets a specific activity instead of letting the system show a chooser.
		    	    ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
		    	    intent.setComponent(comp);
		    	    intent.setAction(Intent.ACTION_SEND);
		    	    intent.setType("image/*");
		    	    File file = new File(fname);
		    	    Uri uri;
					if(Build.VERSION.SDK_INT > 23)
					{
						// The authority string must match a FileProvider declared in the manifest,
						// and the file's folder must be among its configured paths, or
						// getUriForFile throws.
						uri = FileProvider.getUriForFile(getApplication(), 
		    	    			"com.tcf.fileprovider", file);
					}
					else
					{
						uri = Uri.fromFile(file);
					}
					
		    	    intent.putExtra(Intent.EXTRA_STREAM, uri);
		    	    // Replaces all flags with NEW_TASK; the target activity opens in its own task.
		    	    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		    	    startActivity(intent);
	    	    }
	     }
	  
	}

		//获取外存目录
		public String getDownloadPath() {
	    	
			// The external storage root is used only when its state is MEDIA_MOUNTED.
			String state = android.os.Environment.getExternalStorageState();
			File sdDir = null;

			boolean sdCardExist = state
					.equals(android.os.Environment.MEDIA_MOUNTED); 
			if (sdCardExist) {
				sdDir = android.os.Environment.getExternalStorageDirectory(); 
			}
			// Appends "/Download" to the storage root; shareScreenshot adds the file name after
			// it.
			return sdDir.toString()  + "/Download";

		}
	
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The order below matters. Window features come before setContentView, the language is
		// applied before the layout is inflated, and the results are loaded before scores and
		// texts are derived.
		super.onCreate(savedInstanceState);

		// requestWindowFeature must be called before setContentView, or the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE); //Remove title bar
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
		                          WindowManager.LayoutParams.FLAG_FULLSCREEN); //Remove notification bar

		// Fixed to portrait, so a rotation does not recreate the activity and rebuild the report.
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		
		// Keeps the screen awake while the report is open.
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
    			WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		// Runs before setContentView so the layout's strings come from the chosen locale.
		applyLanguage(this.getApplicationContext());
		setContentView(R.layout.htcf_email_valuetcf);

		// Loaded before the header is filled, since userPhone is shown a few lines below.
		loadProductConfig(); 
		loadUserConfig();
		
		clientText = (TextView)findViewById(R.id.txt_email_client);
		dateText = (TextView)findViewById(R.id.txt_email_date);
		memoText = (TextView)findViewById(R.id.txt_email_memo);
		
		
		// Builds the header time in the form year/MM/DD HH:mm:ss from the device clock.
		Calendar cal = Calendar.getInstance();

        int year = cal.get(Calendar.YEAR);
        // Calendar months start at 0, so 1 is added to get a month from 1 to 12.
        int month = cal.get(Calendar.MONTH) + 1;
        int day = cal.get(Calendar.DAY_OF_MONTH);
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        int minute = cal.get(Calendar.MINUTE);
        int second =cal.get(Calendar.SECOND);
        
        String yearText = String.valueOf(year);
        String monthText = String.valueOf(month);
        String dayText = String.valueOf(day);
        String hourText = String.valueOf(hour);
        String minuteText = String.valueOf(minute);
        String secondText = String.valueOf(second);
        
     
	    // Every part except the year is padded to two digits. For example, month 3, hour 7 and
	    // second 5 become "03", "07" and "05".
	    String stringDate = yearText + "/";
	    if (month<10)
	     	stringDate += "0" + monthText + "/";
	    else
	    	stringDate += monthText + "/"; 
	    if (day<10)
	    	stringDate += "0" + dayText ;
	    else
	    	stringDate += dayText ;
	    
	    if (hour<10)
	    	stringDate += " 0" + hourText + ":" ;
	    else
	    	stringDate += " " + hourText + ":" ;
	    if (minute<10)
	    	stringDate += "0" + minuteText ;
	    else
	    	stringDate += minuteText ;
	    
	    if (second<10)
	    	stringDate += ":0" + secondText ;
	    else
		  	stringDate += ":" + secondText ;
		
		
        
        
        dateText.setText(stringDate);
		// Shows the localised code label, a colon, and the stored user code.
		String string = getString(R.string.lblcode) + ":" + userPhone;
		clientText.setText(string);
		
		
		// Must run before the score mapping below, which reads the level fields it fills.
		loadResults();
		
		// Worked example: exposureOfScalpLevel 3 matches only this block's third test, so
		// exposureScore becomes 50 and the exposure bar shows half full.
		if(exposureOfScalpLevel==5) 
			exposureScore = 10;
		if(exposureOfScalpLevel==4) 
			exposureScore = 30;
		if(exposureOfScalpLevel==3) 
			exposureScore = 50;
		if(exposureOfScalpLevel==2) 
			exposureScore = 70;
		if(exposureOfScalpLevel==1) 
			exposureScore = 90;
		
		//
		if(hairDensityLevel==5) 
			hairDensityScore = 10;
		if(hairDensityLevel==4) 
			hairDensityScore = 30;
		if(hairDensityLevel==3) 
			hairDensityScore = 50;
		if(hairDensityLevel==2) 
			hairDensityScore = 70;
		if(hairDensityLevel==1) 
			hairDensityScore = 90;
		//
		if(hairPoreLevel==5) 
			hairPoreScore = 10;
		if(hairPoreLevel==4) 
			hairPoreScore = 30;
		if(hairPoreLevel==3) 
			hairPoreScore = 50;
		if(hairPoreLevel==2) 
			hairPoreScore = 70;
		if(hairPoreLevel==1) 
			hairPoreScore = 90;
		//
		if(hairThicknessLevel==5) 
			hairThicknessScore = 10;
		if(hairThicknessLevel==4) 
			hairThicknessScore = 30;
		if(hairThicknessLevel==3) 
			hairThicknessScore = 50;
		if(hairThicknessLevel==2) 
			hairThicknessScore = 70;
		if(hairThicknessLevel==1) 
			hairThicknessScore = 90;
		//
		if(keratinOfScalpLevel==5) 
			keratinScore = 10;
		if(keratinOfScalpLevel==4) 
			keratinScore = 30;
		if(keratinOfScalpLevel==3) 
			keratinScore = 50;
		if(keratinOfScalpLevel==2) 
			keratinScore = 70;
		if(keratinOfScalpLevel==1) 
			keratinScore = 90;
		//
		if(scalpStatusLevel==5) 
			scalpStatusScore = 10;
		if(scalpStatusLevel==4) 
			scalpStatusScore = 30;
		if(scalpStatusLevel==3) 
			scalpStatusScore = 50;
		if(scalpStatusLevel==2) 
			scalpStatusScore = 70;
		if(scalpStatusLevel==1) 
			scalpStatusScore = 90;
		
		// Scores are final at this point; the graph receives them here along with a maximum of
		// 100.
		graphView = (EmailLineView)findViewById(R.id.graph);
		// The argument order is density, keratin, exposure, thickness, pore, scalp status, then
		// the maximum. This differs from the progress-bar order, so keep it in step with
		// EmailLineView.setValues.
		graphView.setValues(hairDensityScore,keratinScore,exposureScore,hairThicknessScore,hairPoreScore, scalpStatusScore, 100.0);
		
		// Each bar is looked up by a layout id that does not match its field.
		scalpStatusProgress = (HZProgressView)findViewById(R.id.progress_pores);
		hairDensityProgress = (HZProgressView)findViewById(R.id.progress_spots);
		keratinProgress = (HZProgressView)findViewById(R.id.progress_wrinkles);
		exposureProgress = (HZProgressView)findViewById(R.id.progress_acne);
		hairThicknessProgress = (HZProgressView)findViewById(R.id.progress_keratin);
		hairPoreProgress = (HZProgressView)findViewById(R.id.progress_hairpore);
		
		// With a maximum of 100, a score of 70 fills 70 percent of a bar.
		scalpStatusProgress.setMaxCount(100.0f);
		hairDensityProgress.setMaxCount(100.0f);
		keratinProgress.setMaxCount(100.0f);
		exposureProgress.setMaxCount(100.0f);
		hairThicknessProgress.setMaxCount(100.0f);
		hairPoreProgress.setMaxCount(100.0f);
		
		scalpStatusDescription = (MarqueeTextView)findViewById(R.id.txt_description_pores);
		hairDensityDescription = (MarqueeTextView)findViewById(R.id.txt_description_spots);
		keratinDescription = (MarqueeTextView)findViewById(R.id.txt_description_wrinkles);
		exposureDescription = (MarqueeTextView)findViewById(R.id.txt_description_acne);
		hairThicknessDescription = (MarqueeTextView)findViewById(R.id.txt_description_keratin);
		hairPoreDescription = (MarqueeTextView)findViewById(R.id.txt_description_hairpore);
		
		// The layout ids do not match what they show. "pores" shows scalp status, "spots" density,
		// "wrinkles" keratin, "acne" exposure, "keratin" thickness and "hairPore" pore status. The
		// description views below follow the same mapping.
		scalpStatusProgress.setCurrentCount(scalpStatusScore);
		hairDensityProgress.setCurrentCount(hairDensityScore);
		keratinProgress.setCurrentCount(keratinScore);
		exposureProgress.setCurrentCount(exposureScore);
		hairThicknessProgress.setCurrentCount(hairThicknessScore);
		hairPoreProgress.setCurrentCount(hairPoreScore);
		
		//For scalp status
		if(scalpStatusLevel==5)
			scalpStatusDescription.setText(R.string.LevelGood);
		// Together with the level-5 check above, levels 4 and 3 give the care-needed text and
		// levels 2 and 1 give the intensive-care text. Any other level leaves the description
		// unchanged.
		if(scalpStatusLevel==4)
			scalpStatusDescription.setText(R.string.LevelCareNeeded);
		if(scalpStatusLevel==3)
			scalpStatusDescription.setText(R.string.LevelCareNeeded);
		if(scalpStatusLevel==2)
			scalpStatusDescription.setText(R.string.LevelIntensiveCare);
		if(scalpStatusLevel==1)
			scalpStatusDescription.setText(R.string.LevelIntensiveCare);
		
		// Starts reportText afresh with "=" instead of "+=". If the scalp level is 0, reportText
		// keeps its initial empty value and the later sections append to that.
		if(scalpStatusLevel>0){
			String title = getString(R.string.ScalpStatus);
			String resultsLabel = getString(R.string.Results);
			reportText = title +" "+ resultsLabel +":";
			
			// Group picks the sentence family (0 to 7) and who picks one of five sentences in it.
			// A pair outside these ranges adds only the heading, with no sentence and no line
			// break.
			if(scalpStatusGroup==0){
				if(scalpStatusWho==1)
					reportText += getString(R.string.ScalpStatusGood1) + "\n";
				if(scalpStatusWho==2)
					reportText += getString(R.string.ScalpStatusGood2) + "\n";
				if(scalpStatusWho==3)
					reportText += getString(R.string.ScalpStatusGood3) + "\n";
				if(scalpStatusWho==4)
					reportText += getString(R.string.ScalpStatusGood4) + "\n";
				if(scalpStatusWho==5)
					reportText += getString(R.string.ScalpStatusGood5) + "\n";
			}	
			
			if(scalpStatusGroup==1){
				if(scalpStatusWho==1)
					reportText += getString(R.string.ScalpStatusDry1) + "\n";
				if(scalpStatusWho==2)
					reportText += getString(R.string.ScalpStatusDry2) + "\n";
				if(scalpStatusWho==3)
					reportText += getString(R.string.ScalpStatusDry3) + "\n";
				if(scalpStatusWho==4)
					reportText += getString(R.string.ScalpStatusDry4) + "\n";
				if(scalpStatusWho==5)
					reportText += getString(R.string.ScalpStatusDry5) + "\n";
			}	
	
			if(scalpStatusGroup==2){
				if(scalpStatusWho==1)
					reportText += getString(R.string.ScalpStatusHairLoss1) + "\n";
				if(scalpStatusWho==2)
					reportText += getString(R.string.ScalpStatusHairLoss2) + "\n";
				if(scalpStatusWho==3)
					reportText += getString(R.string.ScalpStatusHairLoss3) + "\n";
				if(scalpStatusWho==4)
					reportText += getString(R.string.ScalpStatusHairLoss4) + "\n";
				if(scalpStatusWho==5)
					reportText += getString(R.string.ScalpStatusHairLoss5) + "\n";
			}	
			
			if(scalpStatusGroup==3){
				if(scalpStatusWho==1)
					reportText += getString(R.string.ScalpStatusInflammation1) + "\n";
				if(scalpStatusWho==2)
					reportText += getString(R.string.ScalpStatusInflammation2) + "\n";
				if(scalpStatusWho==3)
					reportText += getString(R.string.ScalpStatusInflammation3) + "\n";
				if(scalpStatusWho==4)
					reportText += getString(R.string.ScalpStatusInflammation4) + "\n";
				if(scalpStatusWho==5)
					reportText += getString(R.string.ScalpStatusInflammation5) + "\n";
			}	
			
			if(scalpStatusGroup==4){
				if(scalpStatusWho==1)
					reportText += getString(R.string.ScalpStatusOily1) + "\n";
				if(scalpStatusWho==2)
					reportText += getString(R.string.ScalpStatusOily2) + "\n";
				if(scalpStatusWho==3)
					reportText += getString(R.string.ScalpStatusOily3) + "\n";
				if(scalpStatusWho==4)
					reportText += getString(R.string.ScalpStatusOily4) + "\n";
				if(scalpStatusWho==5)
					reportText += getString(R.string.ScalpStatusOily5) + "\n";
			}	
			
			if(scalpStatusGroup==5){
				if(scalpStatusWho==1)
					reportText += getString(R.string.ScalpStatusSeborrhea1) + "\n";
				if(scalpStatusWho==2)
					reportText += getString(R.string.ScalpStatusSeborrhea2) + "\n";
				if(scalpStatusWho==3)
					reportText += getString(R.string.ScalpStatusSeborrhea3) + "\n";
				if(scalpStatusWho==4)
					reportText += getString(R.string.ScalpStatusSeborrhea4) + "\n";
				if(scalpStatusWho==5)
					reportText += getString(R.string.ScalpStatusSeborrhea5) + "\n";
			}		
			
			if(scalpStatusGroup==6){
				if(scalpStatusWho==1)
					reportText += getString(R.string.ScalpStatusSensitivity1) + "\n";
				if(scalpStatusWho==2)
					reportText += getString(R.string.ScalpStatusSensitivity2) + "\n";
				if(scalpStatusWho==3)
					reportText += getString(R.string.ScalpStatusSensitivity3) + "\n";
				if(scalpStatusWho==4)
					reportText += getString(R.string.ScalpStatusSensitivity4) + "\n";
				if(scalpStatusWho==5)
					reportText += getString(R.string.ScalpStatusSensitivity5) + "\n";
			}		
			
			if(scalpStatusGroup==7){
				if(scalpStatusWho==1)
					reportText += getString(R.string.ScalpStatusDandruff1) + "\n";
				if(scalpStatusWho==2)
					reportText += getString(R.string.ScalpStatusDandruff2) + "\n";
				if(scalpStatusWho==3)
					reportText += getString(R.string.ScalpStatusDandruff3) + "\n";
				if(scalpStatusWho==4)
					reportText += getString(R.string.ScalpStatusDandruff4) + "\n";
				if(scalpStatusWho==5)
					reportText += getString(R.string.ScalpStatusDandruff5) + "\n";
			}			
	
		}

		//For hairDensity
		if(hairDensityLevel==5)
			hairDensityDescription.setText(R.string.LevelGood);
		if(hairDensityLevel==4)
			hairDensityDescription.setText(R.string.LevelCareNeeded);
		if(hairDensityLevel==3)
			hairDensityDescription.setText(R.string.LevelCareNeeded);
		if(hairDensityLevel==2)
			hairDensityDescription.setText(R.string.LevelIntensiveCare);
		if(hairDensityLevel==1)
			hairDensityDescription.setText(R.string.LevelIntensiveCare);
		
		// The density section prints the shared rating text and the raw reading instead of a group
		// and who sentence.
		if(hairDensityLevel>0){
			String title = getString(R.string.HairDensity);
			String valueText = String.valueOf(hairDensityLevelYes);
			String resultsLabel = getString(R.string.Results);
			String levelText = null;
			String unit = getString(R.string.DensityUnit);
			
			reportText += title + " " + resultsLabel + ":";
				
			// levelText stays null for a level above 5, since only 1 to 5 are matched. The outer check
			// only guarantees the level is positive.
			if(hairDensityLevel==5){
				levelText = getString(R.string.LevelGood);
			}
			if(hairDensityLevel==4){
				levelText = getString(R.string.LevelCareNeeded);
			}
			if(hairDensityLevel==3){
				levelText = getString(R.string.LevelCareNeeded);
			}
			if(hairDensityLevel==2){
				levelText = getString(R.string.LevelIntensiveCare);
			}
			if(hairDensityLevel==1){
				levelText = getString(R.string.LevelIntensiveCare);
			}
				
			// Example: level 4 with hairDensityLevelYes 120 appends the care-needed text, then "
			// (120  ", the unit string and ")". A level above 5 prints "null" in place of the
			// rating.
			reportText += levelText + "  (" + valueText + "  " + unit + ")" + "\n" ;	
		}
		
		//For keratinOfScalp
		if(keratinOfScalpLevel==5)
			keratinDescription.setText(R.string.LevelGood);
		if(keratinOfScalpLevel==4)
			keratinDescription.setText(R.string.LevelCareNeeded);
		if(keratinOfScalpLevel==3)
			keratinDescription.setText(R.string.LevelCareNeeded);
		if(keratinOfScalpLevel==2)
			keratinDescription.setText(R.string.LevelIntensiveCare);
		if(keratinOfScalpLevel==1)
			keratinDescription.setText(R.string.LevelIntensiveCare);
		
		// Only group 0 has sentences here. Who 1 is good, 2 and 3 are care-needed, and 4 and 5 are
		// intensive care. This runs in the opposite direction from the level-to-rating mapping
		// above.
		if(keratinOfScalpLevel>0){
			String title = getString(R.string.KeratinOfScalp);
			String resultsLabel = getString(R.string.Results);
			reportText += title +" "+ resultsLabel +":";
			
			if(keratinGroup==0){
				if(keratinWho==1)
					reportText += getString(R.string.KeratinOfScalpGood) + "\n";
				if(keratinWho==2)
					reportText += getString(R.string.KeratinOfScalpCareNeeded) + "\n";
				if(keratinWho==3)
					reportText += getString(R.string.KeratinOfScalpCareNeeded) + "\n";
				if(keratinWho==4)
					reportText += getString(R.string.KeratinOfScalpIntensiveCare) + "\n";
				if(keratinWho==5)
					reportText += getString(R.string.KeratinOfScalpIntensiveCare) + "\n";
			}	
	
		}
		
		//For exposureScore
		if(exposureOfScalpLevel==5)
			exposureDescription.setText(R.string.LevelGood);
		if(exposureOfScalpLevel==4)
			exposureDescription.setText(R.string.LevelCareNeeded);
		if(exposureOfScalpLevel==3)
			exposureDescription.setText(R.string.LevelCareNeeded);
		if(exposureOfScalpLevel==2)
			exposureDescription.setText(R.string.LevelIntensiveCare);
		if(exposureOfScalpLevel==1)
			exposureDescription.setText(R.string.LevelIntensiveCare);
		
		// Unlike the other sections, this heading has no "Results" label. Only group 0 is handled,
		// with the same who-to-sentence pattern as keratin.
		if(exposureOfScalpLevel>0){
			String title = getString(R.string.ExposureOfScalp);
			reportText += title + ":";
			
			if(exposureGroup==0){
				if(exposureWho==1)
					reportText += getString(R.string.ExposureOfScalpGood) + "\n";
				if(exposureWho==2)
					reportText += getString(R.string.ExposureOfScalpCareNeeded) + "\n";
				if(exposureWho==3)
					reportText += getString(R.string.ExposureOfScalpCareNeeded) + "\n";
				if(exposureWho==4)
					reportText += getString(R.string.ExposureOfScalpIntensiveCare) + "\n";
				if(exposureWho==5)
					reportText += getString(R.string.ExposureOfScalpIntensiveCare) + "\n";
			}	
	
		}
		
		//For hairThickness
		if(hairThicknessLevel==5)
			hairThicknessDescription.setText(R.string.LevelGood);
		if(hairThicknessLevel==4)
			hairThicknessDescription.setText(R.string.LevelCareNeeded);
		if(hairThicknessLevel==3)
			hairThicknessDescription.setText(R.string.LevelCareNeeded);
		if(hairThicknessLevel==2)
			hairThicknessDescription.setText(R.string.LevelIntensiveCare);
		if(hairThicknessLevel==1)
			hairThicknessDescription.setText(R.string.LevelIntensiveCare);
		
		// Thickness prints a sentence together with the reading converted to millimetres.
		if(hairThicknessLevel>0){
			String title = getString(R.string.HairThickness);
			String resultsLabel = getString(R.string.Results);
			reportText += title +" "+ resultsLabel +":";
			// Example: a reading of 85 gives 0.085, formatted as "0.085". A reading of 1200 gives
			// "1.200".
			double thicknessMm=hairThicknessLevelYes*0.001;
			String valueText =  formatThreeDecimals((float)thicknessMm);
			// Only group 0 and who 1 to 4 append a sentence. Who 1 and 2 both give the good text,
			// 3 gives care-needed and 4 gives intensive care. Any other combination adds only the
			// heading.
			if(hairThicknessGroup==0){
			    if(hairThicknessWho==1)
			    	reportText += getString(R.string.HairThicknessGood) + "  (" + valueText + 
		    		"  " + "mm" + ")" + "\n";
			    
			    if(hairThicknessWho==2)
			    	reportText += getString(R.string.HairThicknessGood) + "  (" + valueText + 
			    		"  " + "mm" + ")" + "\n";
			    
			    if(hairThicknessWho==3)
			    	reportText += getString(R.string.HairThicknessCareNeeded) + "  (" + valueText + 
			    		"  " + "mm" + ")" + "\n";
			    
			    if(hairThicknessWho==4)
			    	reportText += getString(R.string.HairThicknessIntensiveCare) + "  (" + valueText + 
			    		"  " + "mm" + ")" + "\n";
			  
			}	
		}
		
		//For Hairpore
		if(hairPoreLevel==5)
			hairPoreDescription.setText(R.string.LevelGood);
		if(hairPoreLevel==4)
			hairPoreDescription.setText(R.string.LevelCareNeeded);
		if(hairPoreLevel==3)
			hairPoreDescription.setText(R.string.LevelCareNeeded);
		if(hairPoreLevel==2)
			hairPoreDescription.setText(R.string.LevelIntensiveCare);
		if(hairPoreLevel==1)
			hairPoreDescription.setText(R.string.LevelIntensiveCare);
		
		// The pore section handles groups 0 to 7 with five sentences each, like scalp status, but
		// its group numbers map to different sentence families.
		if(hairPoreLevel>0){
			String title = getString(R.string.HairPoreStatus);
			String resultsLabel = getString(R.string.Results);
			reportText += title + " "+ resultsLabel + ":";
			
			if(hairPoreGroup==0){
				if(hairPoreWho==1)
					reportText += getString(R.string.HairPoreStatusDandruff1) + "\n";
				if(hairPoreWho==2)
					reportText += getString(R.string.HairPoreStatusDandruff2) + "\n";
				if(hairPoreWho==3)
					reportText += getString(R.string.HairPoreStatusDandruff3) + "\n";
				if(hairPoreWho==4)
					reportText += getString(R.string.HairPoreStatusDandruff4) + "\n";
				if(hairPoreWho==5)
					reportText += getString(R.string.HairPoreStatusDandruff5) + "\n";
            }	
			
			
			if(hairPoreGroup==1){
                if(hairPoreWho==1)
					reportText += getString(R.string.HairPoreStatusDry1) + "\n";
				if(hairPoreWho==2)
					reportText += getString(R.string.HairPoreStatusDry2) + "\n";
				if(hairPoreWho==3)
					reportText += getString(R.string.HairPoreStatusDry3) + "\n";
				if(hairPoreWho==4)
					reportText += getString(R.string.HairPoreStatusDry4) + "\n";
				if(hairPoreWho==5)
					reportText += getString(R.string.HairPoreStatusDry5) + "\n";
            }	
            
            if(hairPoreGroup==2){
                if(hairPoreWho==1)
					reportText += getString(R.string.HairPoreStatusGood1) + "\n";
				if(hairPoreWho==2)
					reportText += getString(R.string.HairPoreStatusGood2) + "\n";
				if(hairPoreWho==3)
					reportText += getString(R.string.HairPoreStatusGood3) + "\n";
				if(hairPoreWho==4)
					reportText += getString(R.string.HairPoreStatusGood4) + "\n";
				if(hairPoreWho==5)
					reportText += getString(R.string.HairPoreStatusGood5) + "\n";
            }	
            
            if(hairPoreGroup==3){
                if(hairPoreWho==1)
					reportText += getString(R.string.HairPoreStatusHairLoss1) + "\n";
				if(hairPoreWho==2)
					reportText += getString(R.string.HairPoreStatusHairLoss2) + "\n";
				if(hairPoreWho==3)
					reportText += getString(R.string.HairPoreStatusHairLoss3) + "\n";
				if(hairPoreWho==4)
					reportText += getString(R.string.HairPoreStatusHairLoss4) + "\n";
				if(hairPoreWho==5)
					reportText += getString(R.string.HairPoreStatusHairLoss5) + "\n";
            }	
            
            if(hairPoreGroup==4){
                if(hairPoreWho==1)
					reportText += getString(R.string.HairPoreStatusInflammation1) + "\n";
				if(hairPoreWho==2)
					reportText += getString(R.string.HairPoreStatusInflammation2) + "\n";
				if(hairPoreWho==3)
					reportText += getString(R.string.HairPoreStatusInflammation3) + "\n";
				if(hairPoreWho==4)
					reportText += getString(R.string.HairPoreStatusInflammation4) + "\n";
				if(hairPoreWho==5)
					reportText += getString(R.string.HairPoreStatusInflammation5 )+ "\n";
            }	
            
            if(hairPoreGroup==5){
			    if(hairPoreWho==1)
					reportText += getString(R.string.HairPoreStatusOily1) + "\n";
				if(hairPoreWho==2)
					reportText += getString(R.string.HairPoreStatusOily2) + "\n";
				if(hairPoreWho==3)
					reportText += getString(R.string.HairPoreStatusOily3) + "\n";
				if(hairPoreWho==4)
					reportText += getString(R.string.HairPoreStatusOily4) + "\n";
				if(hairPoreWho==5)
					reportText += getString(R.string.HairPoreStatusOily5) + "\n";
		    }	
		    
		    if(hairPoreGroup==6){
			    if(hairPoreWho==1)
					reportText += getString(R.string.HairPoreStatusSeborrhea1) + "\n";
				if(hairPoreWho==2)
					reportText += getString(R.string.HairPoreStatusSeborrhea2) + "\n";
				if(hairPoreWho==3)
					reportText += getString(R.string.HairPoreStatusSeborrhea3) + "\n";
				if(hairPoreWho==4)
					reportText += getString(R.string.HairPoreStatusSeborrhea4) + "\n";
				if(hairPoreWho==5)
					reportText += getString(R.string.HairPoreStatusSeborrhea5) + "\n";
		    }		
			
			if(hairPoreGroup==7){
			    if(hairPoreWho==1)
					reportText += getString(R.string.HairPoreStatusSensitivity1) + "\n";
				if(hairPoreWho==2)
					reportText += getString(R.string.HairPoreStatusSensitivity2) + "\n";
				if(hairPoreWho==3)
					reportText += getString(R.string.HairPoreStatusSensitivity3) + "\n";
				if(hairPoreWho==4)
					reportText += getString(R.string.HairPoreStatusSensitivity4) + "\n";
				if(hairPoreWho==5)
					reportText += getString(R.string.HairPoreStatusSensitivity5) + "\n";
		    }		
	
		}
		

		// The memo gets the finished report. If every level is 0, it is the empty string.
		memoText.setText(reportText);
		
		// The buttons get their listeners further down, after the links are set up.
		acceptButton = (Button)findViewById(R.id.btn_accept_email);
        cancelButton = (Button)findViewById(R.id.btn_cancel_email);
        
        // As with the bars, these ids do not match the fields. "wrinkles" is the scalp status
        // link, "acne" density, "keratin" products, "spots" exposure, "pores" thickness and
        // "moisture" pore status.
        scalpStatusText = (MarqueeTextView)findViewById(R.id.txt_wrinkles);
        hairDensityText = (MarqueeTextView)findViewById(R.id.txt_acne);
        productsText = (MarqueeTextView)findViewById(R.id.txt_keratin);
        exposureText = (MarqueeTextView)findViewById(R.id.txt_spots);
        hairThicknessText = (MarqueeTextView)findViewById(R.id.txt_pores);
        hairPoreText = (MarqueeTextView)findViewById(R.id.txt_moisture);
        
        
        // These are text views, so they are made clickable and coloured blue to look and act as
        // links.
        scalpStatusText.setClickable(true);
        hairDensityText.setClickable(true);
        productsText.setClickable(true);
        exposureText.setClickable(true);
        hairThicknessText.setClickable(true);
        hairPoreText.setClickable(true);
        
        scalpStatusText.setTextColor(Color.BLUE);
        hairDensityText.setTextColor(Color.BLUE);
        productsText.setTextColor(Color.BLUE);
        exposureText.setTextColor(Color.BLUE);
        hairThicknessText.setTextColor(Color.BLUE);
        hairPoreText.setTextColor(Color.BLUE);
        
        // Each link and button gets its own listener object built with this activity, which gives
        // the listener a reference back to it.
        hairPoreText.setOnClickListener(new HairReportPoreStatusClickListener(this));

        //For hairThickness
        hairThicknessText.setOnClickListener(new HairReportThicknessClickListener(this));        

        //For scalpExposure 
        exposureText.setOnClickListener(new HairReportExposureClickListener(this));
        
        //For scalpstatus
        scalpStatusText.setOnClickListener(new HairReportScalpStatusClickListener(this));

        //For hairDensity 
        hairDensityText.setOnClickListener(new HairReportDensityClickListener(this));

        //For goods
        productsText.setOnClickListener(new HairReportProductsClickListener(this));

        //For Accept
        acceptButton.setOnClickListener(new HairReportShareClickListener(this));
        
        //For Cancel
        cancelButton.setOnClickListener(new HairReportCancelClickListener(this));

	}
    
	/**
	 * Leaves the report for FuncActivity instead of going back through earlier screens.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {  
        // HOME is tested too, but it only takes effect if the key event is delivered to the
        // activity.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME){  
            Intent intent = new Intent();  
            intent.setClass(HairReport.this, FuncActivity.class);  
            startActivity(intent);  
            // Finishing here keeps the report from staying on the back stack under the new
            // FuncActivity.
            this.finish(); 
        }  
      
        // The event still goes to the superclass afterwards. For Back, the default handling also
        // finishes the activity, and the return value comes from there.
        return super.onKeyDown(keyCode, event);  
    }  
}
