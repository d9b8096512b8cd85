/*
 * Shows a skin-measurement result screen built from values saved in private preferences. onCreate
 * runs in a fixed order: it sets the window flags, switches the resource locale to a saved
 * language index, and only then inflates the layout, so resource strings resolve in the chosen
 * language. It then loads six saved values, caps each at 100, and copies them into score fields
 * that feed a line graph, five progress bars, number labels and tiered description strings.
 * Buttons and text views are wired to separate listener classes that each receive this activity,
 * and the back key returns to the Analyze screen.
 */
package com.cyrovik.meter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrovik.tool.HZProgressView;
import com.cyrovik.tool.LineView;
import com.cyrovik.tool.MarqueeTextView;

import java.util.Locale;

/**
 * Activity whose fields are filled only in onCreate; listeners built there get a reference to it,
 * which is why several views are public.
 */
public class DetectResult extends Activity {

	
	private TextView valueWrinkles;
	private TextView valueAcne;
	private TextView valueKeratin;
	
	private MarqueeTextView descPores;
	
	private MarqueeTextView descSpots;
	
	private MarqueeTextView descWrinkles;
	
	private MarqueeTextView descAcne;
	
	private MarqueeTextView descKeratin;
	private Button wrinklesbutton;
	private MarqueeTextView acne;
	private MarqueeTextView keratin;
	private Button spotsbutton;
	private Button poresbutton;
	private Button moisturebutton;
	public Button back;
	public Button mainpage;
	public ImageView slideRightImage;
	public ImageView slideLeftImage;
	public Button comments;
	public Button email;

    private LineView graph;
    
    RelativeLayout radarLayout;
    RelativeLayout progressLayout;
	private HZProgressView poresProgress;
	private HZProgressView spotsProgress;
	private HZProgressView wrinklesProgress;
	private HZProgressView acneProgress;
	private HZProgressView keratinProgress;
	private TextView agePoresLabel;

	private TextView ageSpotsLabel;

	private TextView ageWrinklesLabel;

	private TextView ageAcneLabel;

	private TextView ageKeratinLabel;

	private ImageView agePoresIcon;

	private ImageView ageSpotsIcon;

	private ImageView ageWrinklesIcon;

	private ImageView ageAcneIcon;

	private ImageView ageKeratinIcon;

	private TextView valuePores;

	private TextView valueSpots;
    
    /**
     * Display scores copied from the capped raw values; the view code reads these rather than the
     * raw fields.
     */
    private int poresScore = 0;
    private int spotsScore = 0;
    private int wrinklesScore = 0;
    private int acneScore = 0;
    private int keratinScore = 0;
    private int waterScore = 0;

    /**
     * Index read from the language preferences; applyLanguage maps 0 to 4 onto fixed locales and
     * any other value onto the device default.
     */
    private int language = 0;
    /**
     * Raw values as read from the result preferences, before and after capping at 100.
     */
    private int watervalue = 0;
    private int poresvalue = 0;
    private int spotsvalue = 0;
    private int wrinklesvalue = 0;
    private int impuritiesvalue = 0;
    private int keratinvalue = 0;
    /**
     * Product strings read by loadProductConfig and written back unchanged by saveProductConfig;
     * each is null when its key is absent.
     */
    private String oilyText = null;
    private String goodText = null;
    private String dryText = null;
    private String complexionText = null;
    String wrinklesText = null;
    String impuritiesText = null;
    String keratinText = null;
    String moistureText = null;
    String poresText = null;
    String spotsText = null;
    String productText = null;
    int productType = 0;
	/**
	 * Reads the saved index, then rewrites this activity's Resources configuration so that later
	 * lookups by resource id return strings for that locale.
	 */
	private void applyLanguage(Context context) {
		Resources resources = getResources();
		loadLanguage();
		Log.e("iMVR", "g_english:"+ language);
		Configuration config = resources.getConfiguration();
		DisplayMetrics dm = resources.getDisplayMetrics();
		switch (language) {
		case 0:
			config.locale = java.util.Locale.ENGLISH;
			break;
		case 1:
			config.locale = java.util.Locale.SIMPLIFIED_CHINESE;
			break;
		case 2:
			config.locale = java.util.Locale.TRADITIONAL_CHINESE;
				break;
		case 3:
			config.locale = java.util.Locale.JAPANESE;
			break;
		case 4:
			config.locale = java.util.Locale.FRENCH;
				break;
		default:
			config.locale = java.util.Locale.getDefault();
			break;
		}
		Log.e("iMVR", "configuration=="+config.locale);
		// Must run before setContentView; otherwise the inflated layout would already hold text
		// resolved in the previous locale.
		resources.updateConfiguration(config, dm);
	}
	private boolean loadLanguage(){
		SharedPreferences settings = getSharedPreferences(
				"tcflanguageconfig", MODE_PRIVATE);
		// An absent key gives 1, so with no saved choice the screen uses simplified Chinese, not
		// the device default.
		language = settings.getInt("language", 1);
		return true;
	}
	private boolean loadProductConfig(){
		// Keys must match those in saveProductConfig exactly, including the lowercase "impurities"
		// next to capitalised names.
		SharedPreferences settings = getSharedPreferences("tcfproductconfig", MODE_PRIVATE);
		oilyText = settings.getString("Oily", null);
		goodText = settings.getString("Good", null);
		dryText = settings.getString("Dry", null);
		complexionText = settings.getString("Complexion", null);
		wrinklesText = settings.getString("Wrinkles", null);
		impuritiesText = settings.getString("impurities", null);
		keratinText = settings.getString("Keratin", null);
		moistureText = settings.getString("Moisture", null);
		poresText = settings.getString("Pores", null);
		spotsText = settings.getString("Spots", null);
		productText = settings.getString("Product", null);
		return true;
	}
	private boolean loadResultValues(){
		// Each absent key yields 0, and a 0 score later leaves that row's age icon and label
		// hidden.
		SharedPreferences settings = getSharedPreferences("tcfresultvalue", MODE_PRIVATE);
		int watersave = settings.getInt("watervalue", 0);
		int poressave = settings.getInt("poresvalue", 0);
		int spotssave = settings.getInt("spotsvalue", 0);
		int wrinklessave = settings.getInt("wrinklesvalue", 0);
		int impuritiessave = settings.getInt("impuritiesvalue", 0);
		int keratinsave = settings.getInt("keratinvalue", 0);
		watervalue = watersave;
		poresvalue = poressave;
		spotsvalue = spotssave;
		wrinklesvalue = wrinklessave;
		impuritiesvalue = impuritiessave;
		keratinvalue = keratinsave;
		return true;
	}
	/**
	 * Writes all eleven product strings under the same keys loadProductConfig reads; commit blocks
	 * until the write finishes and its result is ignored.
	 */
	final boolean saveProductConfig() {
		SharedPreferences settings = getSharedPreferences(
				"tcfproductconfig", MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();

		editor.putString("Oily", oilyText );
		editor.putString("Good", goodText );
		editor.putString("Dry", dryText );
		editor.putString("Complexion", complexionText );
		editor.putString("Wrinkles", wrinklesText );
		editor.putString("impurities", impuritiesText );
		editor.putString("Keratin", keratinText );
		editor.putString("Moisture", moistureText );
		editor.putString("Pores", poresText );
		editor.putString("Spots", spotsText );
		editor.putString("Product", productText );
		editor.commit();
		return true;
	}

	/**
	 * Stores the type under "type" in a separate preferences file from the product strings.
	 */
	final boolean saveProductType() {
		SharedPreferences settings = getSharedPreferences(
				"tcfproducttype", MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();

		// Stores whatever productType currently holds; it is 0 unless set elsewhere.
		editor.putInt("type", productType );
		editor.commit();
		return true;
	}
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features have to be requested before setContentView, so this stays ahead of the
        // layout inflation below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Landscape is fixed and the screen kept on while the results are shown.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// reset the device language by the user config
		applyLanguage(getApplicationContext());
        setContentView(R.layout.activity_resulttcf);
		// Values must be loaded before the capping step and the score copies that follow.
		loadResultValues();
		loadProductConfig();
		// scores are capped at 100
	    if(watervalue > 100 ){
	    	watervalue = 100 ;
	    } if(poresvalue > 100 ){
	    	poresvalue = 100 ;
	    } if(spotsvalue > 100 ){
	    	spotsvalue = 100 ;
	    } if(wrinklesvalue > 100 ){
	    	wrinklesvalue = 100 ;
	    } if(impuritiesvalue > 100 ){
	    	impuritiesvalue = 100 ;
	    } if(keratinvalue > 100 ){
	    	keratinvalue = 100 ;
	    }
	    // Only upper bounds are enforced; a saved 130 becomes 100, while a negative value passes
	    // through unchanged. The impurities value becomes the acne score.
	    waterScore = watervalue;
		poresScore = poresvalue;
		spotsScore = spotsvalue;
		wrinklesScore = wrinklesvalue;
		acneScore = impuritiesvalue;
		keratinScore = keratinvalue;
        graph = (LineView) findViewById(R.id.graph);
        // Argument order differs from the field order, and the water score appears only in this
        // graph, not in the progress bars or labels.
        graph.setValues(acneScore,keratinScore,spotsScore,poresScore,waterScore,wrinklesScore,100.0); 
        
        // Setup the age match label images
        agePoresIcon = (ImageView) findViewById(R.id.img_avg_age_pores);
        
        ageSpotsIcon = (ImageView) findViewById(R.id.img_avg_age_spots);
        
        ageWrinklesIcon = (ImageView) findViewById(R.id.img_avg_age_wrinkles);
        
        ageAcneIcon = (ImageView) findViewById(R.id.img_avg_age_acne);
        
        ageKeratinIcon = (ImageView) findViewById(R.id.img_avg_age_keratin);

    	poresProgress = (HZProgressView) findViewById(R.id.progress_pores);
    	spotsProgress = (HZProgressView) findViewById(R.id.progress_spots);
    	wrinklesProgress = (HZProgressView) findViewById(R.id.progress_wrinkles);
    	acneProgress = (HZProgressView) findViewById(R.id.progress_acne);
    	keratinProgress = (HZProgressView) findViewById(R.id.progress_keratin);
    	// A maximum of 100 matches the cap applied above, so a capped score never exceeds the
    	// bar's range.
    	poresProgress.setMaxCount(100);
    	spotsProgress.setMaxCount(100);
    	wrinklesProgress.setMaxCount(100);
    	acneProgress.setMaxCount(100);
    	keratinProgress.setMaxCount(100);
    	
        // Setup the age match text
        agePoresLabel = (TextView) findViewById(R.id.txt_avg_age_pores);
        ageSpotsLabel = (TextView) findViewById(R.id.txt_avg_age_spots);
        ageWrinklesLabel = (TextView) findViewById(R.id.txt_avg_age_wrinkles);
        ageAcneLabel = (TextView) findViewById(R.id.txt_avg_age_acne);
        ageKeratinLabel = (TextView) findViewById(R.id.txt_avg_age_keratin);
                        
        // Visibility is only ever switched on here; a score of 0 or below leaves the icon and
        // label as the layout declares them.
        if (poresScore > 0) {
            agePoresIcon.setVisibility(View.VISIBLE);
            agePoresLabel.setVisibility(View.VISIBLE);
        }

        if (spotsScore > 0) {
            ageSpotsIcon.setVisibility(View.VISIBLE);
            ageSpotsLabel.setVisibility(View.VISIBLE);
        }

        if (wrinklesScore > 0) {
            ageWrinklesIcon.setVisibility(View.VISIBLE);
            ageWrinklesLabel.setVisibility(View.VISIBLE);
        }

        if (acneScore > 0) {
            ageAcneIcon.setVisibility(View.VISIBLE);
            ageAcneLabel.setVisibility(View.VISIBLE);
        }

        if (keratinScore > 0) {
            ageKeratinIcon.setVisibility(View.VISIBLE);
            ageKeratinLabel.setVisibility(View.VISIBLE);
        }
        valuePores = (TextView) findViewById(R.id.txt_value_pores);
        valueSpots = (TextView) findViewById(R.id.txt_value_spots);
        valueWrinkles = (TextView) findViewById(R.id.txt_value_wrinkles);
        valueAcne = (TextView) findViewById(R.id.txt_value_acne);
        valueKeratin = (TextView) findViewById(R.id.txt_value_keratin);
             
        descPores = (MarqueeTextView) findViewById(R.id.txt_description_pores);
        
        descSpots = (MarqueeTextView) findViewById(R.id.txt_description_spots);
        
        descWrinkles = (MarqueeTextView) findViewById(R.id.txt_description_wrinkles);
        
        descAcne = (MarqueeTextView) findViewById(R.id.txt_description_acne);
        
        descKeratin = (MarqueeTextView) findViewById(R.id.txt_description_keratin);
        
        radarLayout = (RelativeLayout)findViewById(R.id.resultradar);
        progressLayout = (RelativeLayout)findViewById(R.id.resultprogress);
        
        // Now that all the views are set up, fill them with the scores
        poresProgress.setCurrentCount(poresScore);
        spotsProgress.setCurrentCount(spotsScore);
        wrinklesProgress.setCurrentCount(wrinklesScore);
        acneProgress.setCurrentCount(acneScore);
        keratinProgress.setCurrentCount(keratinScore);
        
        // These age labels are fixed strings and do not change with the scores.
        agePoresLabel.setText("18");
        ageSpotsLabel.setText("15");
        ageWrinklesLabel.setText("20");
        ageAcneLabel.setText("5");
        ageKeratinLabel.setText("20");
        
        // Numbers are shown as plain integers without locale formatting, e.g. a score of 7 shows
        // as "7".
        String poresScoreString = Integer.toString(poresScore); 
        String spotsScoreString = Integer.toString(spotsScore); 
        String wrinklesScoreString = Integer.toString(wrinklesScore); 
        String acneScoreString = Integer.toString(acneScore); 
        String keratinScoreString = Integer.toString(keratinScore); 
        
        valuePores.setText(poresScoreString);
        valueSpots.setText(spotsScoreString);
        valueWrinkles.setText(wrinklesScoreString);
        
        valueAcne.setText(acneScoreString);
        valueKeratin.setText(keratinScoreString);
        
        // Three exclusive ranges pick one string: 33 or less gives level 1, 34 to 59 gives level
        // 2, 60 or more gives level 4. For example, a pores score of 45 fails the first test,
        // matches the second, fails the third, and ends with level 2.
        if(poresScore <= 33) {
        	descPores.setText(R.string.pores_desc_level_1);
        } 
        if(poresScore > 33 && poresScore < 60) {
        	descPores.setText(R.string.pores_desc_level_2);
        } 
        if(poresScore >= 60) {
        	descPores.setText(R.string.pores_desc_level_4);
        }
        // Spots use the same 33 and 60 boundaries as pores, so 60 is already level 4.
        if(spotsScore <= 33) {
        	descSpots.setText(R.string.spots_desc_level_1);
        } 
        if(spotsScore > 33 && spotsScore < 60) {
        	descSpots.setText(R.string.spots_desc_level_2);
        } 
        if(spotsScore >= 60) {
        	descSpots.setText(R.string.spots_desc_level_4);
        }
        // Wrinkles use the same boundaries; a negative score also lands in level 1.
        if(wrinklesScore <= 33) {
        	descWrinkles.setText(R.string.wrinkles_desc_level_1);
        } 
        if(wrinklesScore > 33 && wrinklesScore < 60) {
        	descWrinkles.setText(R.string.wrinkles_desc_level_2);
        } 
        if(wrinklesScore >= 60) {
        	descWrinkles.setText(R.string.wrinkles_desc_level_4);
        }
        // Acne uses much lower boundaries than the other rows: 5 or less is level 1, 6 or 7 is
        // level 2, and 8 up to the capped 100 is level 4. For example, an acne score of 7 gives
        // level 2, and 40 gives level 4.
        if(acneScore <= 5) {
        	descAcne.setText(R.string.acne_desc_level_1);
        } 
        if(acneScore > 5 && acneScore < 8) {
        	descAcne.setText(R.string.acne_desc_level_2);
        } 
        if(acneScore >= 8) {
        	descAcne.setText(R.string.acne_desc_level_4);
        }
        // Keratin returns to the 33 and 60 boundaries used by pores, spots and wrinkles.
        if(keratinScore <= 33) {
        	descKeratin.setText(R.string.keratin_desc_level_1);
        } 
        if(keratinScore > 33 && keratinScore < 60) {
        	descKeratin.setText(R.string.keratin_desc_level_2);
        } 
        if(keratinScore >= 60) {
        	descKeratin.setText(R.string.keratin_desc_level_4);
        }
        
		
        
        
        // These lookups must follow setContentView; each id is cast to its expected widget type,
        // and a mismatch would fail with a ClassCastException.
        back = (Button) findViewById(R.id.btn_to_back);
		mainpage = (Button) findViewById(R.id.btn_to_main);
		comments = (Button) findViewById(R.id.btn_result_conmments);
		email = (Button) findViewById(R.id.btn_result_email);
		slideRightImage  = (ImageView) findViewById(R.id.img_slide_right);
		slideLeftImage  = (ImageView) findViewById(R.id.img_slide_left);
		// The slide arrows start with only the right arrow shown and the left one removed from
		// layout.
		slideRightImage.setVisibility(View.VISIBLE);
		slideLeftImage.setVisibility(View.GONE);
		wrinklesbutton =  (Button) findViewById(R.id.txt_wrinkles);
		acne = (MarqueeTextView) findViewById(R.id.txt_acne);
		keratin = (MarqueeTextView) findViewById(R.id.txt_keratin);
		spotsbutton = (Button) findViewById(R.id.txt_spots);
		poresbutton = (Button) findViewById(R.id.txt_pores);
		moisturebutton = (Button)findViewById(R.id.txt_moisture);
		
		// Acne and keratin are marquee text views rather than buttons, so they are marked
		// clickable explicitly to act like the other topic buttons.
		acne.setClickable(true); 
		keratin.setClickable(true); 
		// All six topic entries share the same blue text colour set here, overriding the layout's
		// colour.
		wrinklesbutton.setTextColor(Color.BLUE);
		acne.setTextColor(Color.BLUE);
	    keratin.setTextColor(Color.BLUE);
	    spotsbutton.setTextColor(Color.BLUE);
	    poresbutton.setTextColor(Color.BLUE);
	    moisturebutton.setTextColor(Color.BLUE);
	    // Each listener receives this activity, so it can reach the public buttons and images
	    // declared on it.
	    wrinklesbutton.setOnClickListener(new DetectResultWrinklesClickListener(this));
	    spotsbutton.setOnClickListener(new DetectResultSpotsClickListener(this));
	    poresbutton.setOnClickListener(new DetectResultPoresClickListener(this));
	    moisturebutton.setOnClickListener(new DetectResultMoistureClickListener(this));
		acne.setOnClickListener(new DetectResultAcneClickListener(this)); 
		keratin.setOnClickListener(new DetectResultKeratinClickListener(this)); 
		back.setOnClickListener(new DetectResultBackClickListener(this));
		mainpage.setOnClickListener(new DetectResultMainClickListener(this));
		comments.setOnClickListener(new DetectResultCommentsListener(this));
		email.setOnClickListener(new DetectResultEmailClickListener(this));
		slideRightImage.setOnClickListener(new DetectResultSlideRightClickListener(this));
		slideLeftImage.setOnClickListener(new DetectResultSlideLeftClickListener(this));
    }
	@Override
	public boolean onKeyDown(int keyCode,KeyEvent event){
		// Back and home keys both start the Analyze screen and finish this one, so this result
		// screen is not left on the back stack.
		if((keyCode==KeyEvent.KEYCODE_BACK)||(keyCode==KeyEvent.KEYCODE_HOME))
		{
			Log.e("iMVR","stop video");
			Intent intent = new Intent();
			intent.setClass(DetectResult.this,Analyze.class);
			startActivity(intent);
			DetectResult.this.finish();
			
		}
		// The superclass handler still runs after the redirect, so its default handling for these
		// keys also applies.
		return super.onKeyDown(keyCode,event);	
	}
	
	
}
