/*
 * Start screen. onCreate measures the display, applies the saved language and shows the layout,
 * and it shows a storage-permission prompt while the stored version flag is non-zero. It then
 * zeroes the skin and scalp result fields and writes them out, so every creation of this activity
 * leaves empty results in "tcfresultvalue" and "tcfhairresult". State is spread over several
 * private preference files: "tcflanguageconfig" holds the language, "tcf1" the capture settings,
 * "warrantconfignew" the warrant and version flags, and "tcfuserconfig" the user phone. A
 * permission result that carries permissionRequestCode is recorded by onRequestPermissionsResult,
 * and a stored version of 0 stops the prompt on later launches.
 */
package com.cyrovik.meter;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;

import java.io.File;
import java.util.Locale;

public class MainActivity extends Activity 
{
	  
	public Button emailButton;
	public Button wifiButton;
	public Button settingButton;
	public Button exitButton;
	public Button startToCrmButton;
	public Button quickDiagnosisButton;
	public Button scalpDiagnosisButton;
	public Button crmButton;

	/**
	 * Set in onCreate; after the swap there, screenWidth always holds the longer side.
	 */
	int screenHeight = 0;
	int screenWidth  = 0;
	int swapTemp     = 0; 	
	public int pendingValue = 0; 
    /**
     * Both start at 1 and are replaced by loadWarrant. A grant stores warrant 1 and version 0, and
     * a denial stores warrant 0 and version 1.
     */
    public int warrant = 1; 
    public int version = 1; 

	
	/**
	 * The fields from here through devType are filled by loadConfig from "tcf1". The initial
	 * values written here equal the defaults loadConfig uses for missing keys.
	 */
	private int    configLanguage = 0;
    private String fileName = "test.jpg";
    private String inputFileName = "test.jpg";
    private int    captureStatus = 0;
    private int    confirm = 0;
    private int    index = 0;
    private int    group = 0;
    private int    pos = 0;
    private int    width = 0;
    private int    high = 0;
    private float  distance = 0.00f;
    private int    devType = 0;
    private int    languageSetting = 0;
    
    /**
     * loadUserPhone uses the same "10000" when no phone has been stored.
     */
    String         userPhone="10000";
	
    /**
     * Skin results; onCreate zeroes them and saveResultValue stores them under lower-case keys.
     */
    private int    waterValue = 0;
    private int    poresValue = 0;
    private int    spotsValue = 0;
    private int    wrinklesValue = 0;
    private int    impuritiesValue = 0;
    private int    keratinValue = 0;
    
	/**
	 * Each of the six scalp measures has four ints (Level, LevelYes, Group, Who). onCreate zeroes
	 * all 24 and then saveHairResult writes them.
	 */
	private int exposureOfScalpLevel = 0;
	private int exposureOfScalpLevelYes = 0;
	private int exposureGroup           = 0;
	private int exposureWho             = 0;
	private int hairDensityLevel = 0;
	private int hairDensityLevelYes = 0;
	private int hairDensityGroup        = 0;
	private int hairDensityWho          = 0;
	private int hairPoreLevel = 0;
	private int hairPoreLevelYes = 0;
	private int hairPoreGroup        = 0;
	private int hairPoreWho          = 0;
	private int hairThicknessLevel = 0;
	private int hairThicknessLevelYes = 0;
	private int hairThicknessGroup        = 0;
	private int hairThicknessWho          = 0;
	private int keratinOfScalpLevel = 0;
	private int keratinOfScalpLevelYes = 0;
	private int keratinGroup        = 0;
	private int keratinWho          = 0;
	private int scalpStatusLevel = 0;
	private int scalpStatusLevelYes = 0;
	private int scalpStatusGroup        = 0;
	private int scalpStatusWho          = 0;
			
	/**
	 * Uses the same code-to-locale mapping and the same "tcflanguageconfig" file as
	 * LanguageSetting, so a code saved on that screen takes effect here the next time onCreate
	 * runs.
	 */
	private void applyLanguage(Context context)   //语言设置字符
	{
		Resources resources=getResources();//获得res资源对象

		loadLanguage();    //加载保存的语言配置	
		Log.e("iMVR", "g_english:" + languageSetting);			
		
		Configuration config=resources.getConfiguration();//获得设置对象
		DisplayMetrics dm=resources.getDisplayMetrics();//获得屏幕参数：主要是分辨率，像素等。		
		
		switch(languageSetting)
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
		// Codes outside 0 to 4 fall back to the JVM's default locale.
		default:
			config.locale = Locale.getDefault();
			break;	
		}
		Log.e("iMVR", "configuration==" + config.locale);
		resources.updateConfiguration(config,dm);//把设置应用到系统中。
	}
	
	/**
	 * Each getter returns its default for a missing key. SharedPreferences getters throw
	 * ClassCastException if a key holds a value of another type.
	 */
	private boolean loadConfig()
	{
		SharedPreferences  userConfig1 = getSharedPreferences("tcf1",MODE_PRIVATE);
		
		configLanguage = userConfig1.getInt("language", 0);
		fileName       = userConfig1.getString("filename", "test.jpg");
		inputFileName  = userConfig1.getString("inputfilename", "test.jpg");
		captureStatus  = userConfig1.getInt("capturestatus", 0);
		confirm        = userConfig1.getInt("confirm", 0);
		index          = userConfig1.getInt("index", 0);
		group          = userConfig1.getInt("group", 0);
		pos            = userConfig1.getInt("pos", 0);
		width          = userConfig1.getInt("width", 0);
		high           = userConfig1.getInt("high", 0);
		distance       = userConfig1.getFloat("distance", 0.00f);
		devType        = userConfig1.getInt("devtype", 0);		
		
		return true;
	}
	
	private boolean loadLanguage()
	{
		SharedPreferences  userConfig = getSharedPreferences("tcflanguageconfig",MODE_PRIVATE);
		// A missing key reads as 1, which means simplified Chinese.
		languageSetting = userConfig.getInt("language",1);
		
		return true;
	}
	
	final boolean loadUserPhone()         //载入用户登陆
	{
		SharedPreferences  userConfig = getSharedPreferences("tcfuserconfig",MODE_PRIVATE);
		userPhone = userConfig.getString("userphone","10000");
		
		return true;
	}
	
	final boolean loadWarrant()
	{
		// With nothing stored, both flags read as 1, so a first launch has version 1 and onCreate
		// shows the permission dialog.
		SharedPreferences  warrantconfig = getSharedPreferences("warrantconfignew",MODE_PRIVATE);
		warrant = warrantconfig.getInt("warrant",1);
		version = warrantconfig.getInt("version",1);
		
		return true;
	}
	
	/**
	 * The keratin values go under keys starting with "keration", so any reader must use those
	 * exact keys.
	 */
	private boolean saveHairResult()  //保存头发结果
	{
		SharedPreferences userConfig = getSharedPreferences("tcfhairresult",MODE_PRIVATE);
		SharedPreferences.Editor edit = userConfig.edit();
		
		edit.putInt("exposureofscalplevel",exposureOfScalpLevel);
		edit.putInt("exposureofscalplevelyes",exposureOfScalpLevelYes);
		edit.putInt("exposuregroup",exposureGroup);
		edit.putInt("exposurewho",exposureWho);
		
		edit.putInt("hairdensitylevel",hairDensityLevel);
		edit.putInt("hairdensitylevelyes",hairDensityLevelYes);
		edit.putInt("hairdensitygroup",hairDensityGroup);
		edit.putInt("hairdensitywho",hairDensityWho);
		
		edit.putInt("hairporelevel",hairPoreLevel);
		edit.putInt("hairporelevelyes",hairPoreLevelYes);
		edit.putInt("hairporegroup",hairPoreGroup);
		edit.putInt("hairporewho",hairPoreWho);
		
		edit.putInt("hairthicknesslevel",hairThicknessLevel);
		edit.putInt("hairthicknesslevelyes",hairThicknessLevelYes);
		edit.putInt("hairthicknessgroup",hairThicknessGroup);
		edit.putInt("hairthicknesswho",hairThicknessWho);
		
		edit.putInt("kerationofscalplevel",keratinOfScalpLevel);
		edit.putInt("kerationofscalplevelyes",keratinOfScalpLevelYes);
		edit.putInt("kerationgroup",keratinGroup);
		edit.putInt("kerationwho",keratinWho);
		
		edit.putInt("scalpstatuslevel",scalpStatusLevel);
		edit.putInt("scalpstatuslevelyes",scalpStatusLevelYes);
		edit.putInt("scalpstatusgroup",scalpStatusGroup);
		edit.putInt("scalpstatuswho",scalpStatusWho);
		
		edit.commit();
		
		return true;
	}		
		
	
	/**
	 * Uses a synchronous commit, so the zeroed values are on disk before onCreate goes on.
	 */
	private boolean saveResultValue()
	{
		SharedPreferences userConfig = getSharedPreferences("tcfresultvalue",MODE_PRIVATE);
		SharedPreferences.Editor edit = userConfig.edit();
		
		edit.putInt("watervalue",waterValue);
		edit.putInt("poresvalue",poresValue);
		edit.putInt("spotsvalue",spotsValue);
		edit.putInt("wrinklesvalue",wrinklesValue);
		edit.putInt("impuritiesvalue",impuritiesValue);
		edit.putInt("keratinvalue",keratinValue);
		
		edit.commit();
		
		return true;
	}		
	private boolean saveWarrant()
	{
		// commit is synchronous, so a denial recorded by onRequestPermissionsResult reaches disk
		// before System.exit ends the process there.
		SharedPreferences warrantconfig = getSharedPreferences("warrantconfignew",MODE_PRIVATE);
		SharedPreferences.Editor editor = warrantconfig.edit();
		editor.putInt("warrant",warrant);
		editor.putInt("version",version);
		editor.commit();
		
		return true;		
	}
	static String[] permissions = {
		Manifest.permission.READ_EXTERNAL_STORAGE,
		Manifest.permission.WRITE_EXTERNAL_STORAGE
		};	
	
    /**
     * A permission result is acted on only when its request code equals this value.
     */
    static int permissionRequestCode = 1;
    /**
     * The agree and cancel actions belong to separate listeners built with this activity; this
     * method itself requests no permission.
     */
    private void showPermissionDialog()
	{
		AlertDialog.Builder startupDialog = new AlertDialog.Builder(this);
		startupDialog.setTitle("授权");
		startupDialog.setMessage("Acme APP需要存储卡的读写权限,用来保存获取的图片，也需要录像，保存视频");
		startupDialog.setPositiveButton("同意",new StoragePermissionListener(this));  
		startupDialog.setNegativeButton("取消", new MainDialogCancelListener(this));
		
		startupDialog.create().show();
	}	

	public String getDownloadPath()    //获取下载目录路径
	{
        String dir   = null;
        // The app's internal files directory is used whenever the external storage state is
        // anything other than MEDIA_MOUNTED, including read-only.
        File   dfile = getFilesDir();
        String sdStatus = Environment.getExternalStorageState();
        if (sdStatus.equals(Environment.MEDIA_MOUNTED))
        {
        	dfile = Environment.getExternalStorageDirectory();
        }
        dir=dfile.toString();
        // Result is the external storage root (the app's own folder when it is not mounted) with
        // "/Download" appended, with no trailing slash.
        dir += "/Download";
        
        return dir;
	}
			  	    
	/**
	 * Suppresses lint's warning about the same view id being looked up more than once in this
	 * method.
	 */
	@SuppressLint("CutPasteId")
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		// Must come before setContentView, or the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN); 
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		getWindow().setFlags(LayoutParams.FLAG_KEEP_SCREEN_ON, LayoutParams.FLAG_KEEP_SCREEN_ON);
		
        DisplayMetrics dm = new DisplayMetrics();     //获取屏幕尺寸
    	getWindowManager().getDefaultDisplay().getMetrics(dm);      
    	screenWidth  = dm.widthPixels;        
    	screenHeight = dm.heightPixels;
    	
    	// A portrait reading of 1080x1920 becomes screenWidth 1920 and screenHeight 1080.
    	if(screenWidth < screenHeight)
    	{
    		swapTemp = screenWidth;
    		screenWidth = screenHeight;
    		screenHeight = swapTemp;    		
    	}
		
		// Applied before setContentView so that the layout inflates with strings from the chosen
		// locale.
		applyLanguage(getApplicationContext());
		setContentView(R.layout.activity_maintcf);
	    
		loadWarrant();
		Log.e("iMVR", "ifwarrant:" + warrant);
		// version stays 1 until a grant is recorded, so the dialog appears on every launch until
		// then, including launches after a denial.
		if(version != 0)
		{			
			showPermissionDialog();
		}
		 
		// Results are reset and persisted on every onCreate, so earlier values in both result
		// files are overwritten each time this screen is created.
		waterValue = 0;
		poresValue = 0;
		spotsValue = 0;
		wrinklesValue = 0;
		impuritiesValue = 0;
		keratinValue = 0;
		saveResultValue();
		exposureOfScalpLevel = 0;
		exposureOfScalpLevelYes = 0;
		exposureGroup           = 0;
		exposureWho             = 0;
		hairDensityLevel = 0;
		hairDensityLevelYes = 0;
		hairDensityGroup        = 0;
		hairDensityWho          = 0;
		hairPoreLevel = 0;
		hairPoreLevelYes = 0;
		hairPoreGroup        = 0;
		hairPoreWho          = 0;
		hairThicknessLevel = 0;
		hairThicknessLevelYes = 0;
		hairThicknessGroup        = 0;
		hairThicknessWho          = 0;
		keratinOfScalpLevel = 0;
		keratinOfScalpLevelYes = 0;
		keratinGroup        = 0;
		keratinWho          = 0;
		scalpStatusLevel = 0;
		scalpStatusLevelYes = 0;
		scalpStatusGroup        = 0;
		scalpStatusWho          = 0;
	    saveHairResult();
	    
		emailButton          = (Button) findViewById(R.id.btn_email);
		wifiButton           = (Button) findViewById(R.id.btn_wifi);
		settingButton        = (Button) findViewById(R.id.btn_setting);
		exitButton           = (Button) findViewById(R.id.btn_exit);
		startToCrmButton  = (Button) findViewById(R.id.btn_start_to_crm);
		quickDiagnosisButton = (Button) findViewById(R.id.btn_quick_diagnosis);
		crmButton         = (Button) findViewById(R.id.btn_start_to_crm);
        scalpDiagnosisButton = (Button) findViewById(R.id.btn_scalp_diagnosis);
        
        loadConfig();

        // The email button is hidden, though it still receives a listener below.
        emailButton.setVisibility(Button.INVISIBLE);
	    
        emailButton.setOnClickListener(new EmailButtonListener(this));
		wifiButton.setOnClickListener(new WifiSettingsListener(this));
		settingButton.setOnClickListener(new OpenSettingsListener(this));		
		exitButton.setOnClickListener(new ExitClickListener(this));		
        scalpDiagnosisButton.setOnClickListener(new ScalpStartListener(this));
        quickDiagnosisButton.setOnClickListener(new SkinStartListener(this));
        startToCrmButton.setOnClickListener(new RegisterButtonListener(this));
        crmButton.setOnClickListener(new OpenRegisterListener(this));
	}
	
    @Override
	public boolean onKeyDown(int keyCode,KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}
    
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) 
    {	
    	
        // Only grantResults[0] decides anything. When granted, it stores warrant 1 and version 0.
        // Otherwise it stores warrant 0 and version 1, opens the home screen and ends the process.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
 
    	int i;
        if (requestCode == permissionRequestCode)
        {
        	// A cancelled request arrives with no results and decides nothing.
        	for(i=0;i<1 && i<grantResults.length;i++)
        	{
        		// A grant stores version 0, so later launches skip the permission dialog.
        		if (grantResults[i] == PackageManager.PERMISSION_GRANTED)
        		{
        			warrant = 1;
        			version = 0;
        			saveWarrant();
        		}
        		else
        		{
        			// The flags are committed first, then the home screen is started and
        			// System.exit ends the process. Because version is 1, the next launch shows
        			// the dialog again.
        			warrant = 0;
        			version = 1;
        			saveWarrant();
        			Intent intent = new Intent(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_HOME);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    System.exit(0);
        		} 
        	}
        }  
    } 
    
         
}
