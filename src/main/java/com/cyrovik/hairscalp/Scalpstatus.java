/*
 * Shows a scalp-status screen that previews a camera stream on a one-pixel surface, shows a stored
 * sample result and passes a captured photo on to an analysis screen. onCreate applies a locale,
 * loads the tcf, tcfhairresult, tcfuserconfig and tcfcamera preference stores, creates per-user
 * folders under the download directory, builds a Video bound to the surface, handler and group-10
 * folder, and then connects it on a background thread. When the saved confirm flag is 1, the saved
 * index drawable is mapped to a result text, star rating and the four scalp-status fields, which
 * are written back. startVideo and stopVideo share the capturing flag, so the stream is opened or
 * closed at most once per state change. handleAutoAnalyze copies a capture into the hairs folder,
 * saves its path, stops the stream and moves on to ScalpstatusAnalyze.
 */
package com.cyrovik.hairscalp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.cf.cf685.Video;
import com.cyrovik.meter.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Activity holding the stream state, the persisted settings and result fields, and the photo
 * pager; every listener built in onCreate receives this instance through its constructor.
 */
public class Scalpstatus     extends Activity {

	
	private ViewPager viewPager; 
	private LinearLayout indicatorLayout; 
	private ImagePagerAdapter pagerAdapter; 	
	/**
	 * Static, so it is shared by every instance and every adapter; setupPager replaces it and
	 * ImagePagerAdapter reads it by position, so imageCount must always equal its size.
	 */
	static List<String> photoPaths;//图片路径
	/**
	 * One dot per image, rebuilt by setupPager each time it finds images; only index 0 starts with
	 * the circle_ic background.
	 */
	ImageView[] indicatorDots;//小圆点;
	
	

	public TextView resultTitle;
	public TextView resultSubResult;
	public TextView resultSubTitle;
	public TextView resultText;
	public TextView diagnosisButton;
	public TextView toggleImgButton;
	public TextView guideText;
	public ImageView zoneCaptureImage;
	public ImageView cancelButton;
	 
	RelativeLayout startLayout;
	RelativeLayout pictureLayout;
	

	public TextView pictureButton;
	public TextView deletePictureButton;
	
	
	public Button backButton;	
	public Button mainButton;
	public ImageView bgImage;

	SurfaceView surfaceView;
	private RatingBar ratingBar;
	
	/**
	 * Created once in onCreate with the surface, handler and save folder; every stream call in
	 * this class goes through it, and play, stop and command calls are gated by capturing.
	 */
	Video video;
	private boolean active = false;
	
  /**
   * Persisted under key language in the tcf store only; the locale actually applied comes from
   * languageConfig, which is a separate store and key.
   */
  public int language = 0;

	

	   /**
	    * True between startVideo and stopVideo; it makes both idempotent and gates sendCommand, so
	    * commands sent while stopped are dropped.
	    */
	   boolean capturing = false; 
	   
	   
	   /**
	    * Set in onCreate to the per-user group-10 folder; it is both the Video save path and the
	    * folder listImagePaths scans, so the pager shows what the stream saves there.
	    */
	   String saveDir = null;
		
		  /**
		   * Constructed with this activity and handed to Video in onCreate as its message target.
		   */
		  private Handler handler = new ScalpstatusMessageHandler(this);
		
		/**
		 * Reset to 0 by setupPager; imageCount is the number of paths found there and is what
		 * ImagePagerAdapter.getCount reports.
		 */
		int pageIndex = 0;	    
    int imageCount = 0;	    

	    
	/**
	 * Reads languageConfig from the tcflanguageconfig store and forces the matching locale onto
	 * this activity's resources. Codes 0 to 4 pick English, simplified Chinese, traditional
	 * Chinese, Japanese and French; any other value uses the device default. For example a stored
	 * 3 gives Locale.JAPANESE, and an absent key reads as 1, giving simplified Chinese.
	 */
	private void applyLanguage(Context cn)
	{
		 Resources resources = this.getResources();
		 loadLanguageConfig();
	     Log.e("iMVR", "g_english:"+languageConfig);		  
		  
		 Configuration config=resources.getConfiguration();
		 DisplayMetrics dm=resources.getDisplayMetrics();
		
		 Locale locale;
		 
		    switch ( languageConfig)
		    {			  
		      case 0:
		         locale = Locale.ENGLISH ;
			     break;
			     
		      case 1:
		         locale = Locale.SIMPLIFIED_CHINESE  ;
			     break;
			     
		      case 2:
		       locale = Locale.TRADITIONAL_CHINESE ;
		        break;

		      case 3:
			     locale = Locale.JAPANESE;
			    break;

		      case 4:
			     locale = Locale.FRENCH ;
			   break;

		      default:
			     locale = Locale.getDefault();
		         break;
		    }			    
		 
		// The configuration is changed in place and pushed back with updateConfiguration, so later
		// getString calls and layout inflation through these resources use the new locale.
		config.locale = locale;
		 Log.e("iMVR","configuration=="+config.locale);
		resources.updateConfiguration(config, dm);		
	 }	 
	 
   /**
    * Deletes a file or a whole directory tree depth first: children are removed before their
    * parent, because File.delete cannot remove a non-empty directory. Returns true whenever the
    * path existed and false otherwise; the boolean results of the individual delete calls do not
    * affect the return value.
    */
   boolean deleteRecursive(File fileOrDirectory) 
    {  
      if (fileOrDirectory.exists())
      {  
         if (fileOrDirectory.isFile())
         {  
        	 fileOrDirectory.delete();
         }  
         else if (fileOrDirectory.isDirectory())
         {               
            for (File child : fileOrDirectory.listFiles())
            {
               deleteRecursive(child);
            } 
         }  

         fileOrDirectory.delete();
         return true;
      } 
      else
      {
    	 return false;  
      }
      
    }
	 
	 /**
	  * Copies oldPath to newPath and returns true on success. It returns false without touching
	  * newPath when the source is missing, not a regular file or unreadable, and false when any
	  * exception is thrown while opening, reading or writing. An existing destination is
	  * overwritten, because FileOutputStream truncates it on open.
	  */
	 private boolean copyFile(String oldPath, String newPath) 
   { 
      try
      { 
         int byteread = 0; 
        
         File oldfile = new File(oldPath); 
         if (!oldfile.exists())
         {                //文件不存在时

            Log.e("--Method--", "copyFile:  oldFile not exist.");
        	 return false;
         } 
         else if (!oldfile.isFile())
         {
             Log.e("--Method--", "copyFile:  oldFile not file.");
        	 return false;
         } 
         else if (!oldfile.canRead())
         {
        	Log.e("--Method--", "copyFile:  oldFile cannot read.");
        	 return false;
         } 
         
         // try-with-resources closes both streams on every path out of this block, including when
         // read or write throws.
         try (InputStream inStream = new FileInputStream(oldPath); //读入原文件 
               FileOutputStream fs = new FileOutputStream(newPath))
         {
            byte[] buffer = new byte[1024]; 
         
            // read fills up to 1024 bytes and returns how many it filled, or -1 at end of file;
            // writing only byteread bytes keeps the last partial chunk from carrying stale buffer
            // bytes. A 2500-byte file is written as 1024, 1024 and 452.
            while ((byteread = inStream.read(buffer)) != -1)
            { 
               fs.write(buffer, 0, byteread); 
            } 
         
            fs.flush(); 
         }
      }  
      catch (Exception e) 
      { 
         e.printStackTrace(); 
        return false;
      } 
      return true; 
   } 

	/**
	 * Rescans saveDir and rebuilds the pager and the dot row from it. Returns -1 when no matching
	 * image exists, leaving the previous adapter and dots in place, and 0 after a rebuild.
	 * photoPaths and imageCount are assigned before the adapter is set, because the adapter reads
	 * both as soon as the ViewPager asks for pages.
	 */
	int setupPager(int index)
	{
		pageIndex = 0;
		
	    photoPaths = listImagePaths();
	    imageCount = photoPaths.size();
	    
	    if (imageCount == 0)
	    {
	    	return -1;
	    }
	 
	    // 创建一个ViewAdpter
	    pagerAdapter = new ImagePagerAdapter();
	 
	    // 设置 pager的ViewAdapter
	    viewPager.setAdapter(pagerAdapter);

	    // Clears the dots left by an earlier call, so the row holds exactly one dot per current
	    // image.
	    indicatorLayout.removeAllViews();	    
	    indicatorLayout.removeAllViewsInLayout();	    
	    indicatorLayout.destroyDrawingCache();
	 
	    // 初始化小圆点
	    indicatorDots = new ImageView[imageCount]; 

	    for (int i = 0; i < indicatorDots.length; i++) {
	      ImageView iv = new ImageView(this);
	      
          // These 3x3 params do not last: addView below passes its own wrap_content params, and
          // those are the ones the dot is laid out with.
          iv.setLayoutParams(new ViewGroup.LayoutParams(3, 3));
	       	    
	      indicatorDots[i] = iv;
	      // The first dot is drawn as current because a freshly set adapter shows page 0.
	      if (i == 0) 
	      { 
	        iv.setBackgroundResource(R.drawable.circle_ic);  
	      }
	      else
	      { 
	        iv.setBackgroundResource(R.drawable.circle_2_ic);
	      } 
	 
	      // 创建布局参数
	      LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams
	          (new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
	      layoutParams.leftMargin = 0;
	      layoutParams.rightMargin = 0; 
	      // 添加小圆点到布局中
	      indicatorLayout.addView(iv, layoutParams);
	    }
	    
	    return 0;
	}

	/**
	 * Takes the text after the last dot, lowercased, and accepts only jpg and bmp. For example a
	 * path ending in B.JPG gives jpg and passes, while jpeg or png fail. With no dot, lastIndexOf
	 * returns -1, so the whole path becomes the extension and the check fails.
	 */
	private boolean isImageFile(String filePath)
	{
	  String ext = filePath.substring( filePath.lastIndexOf(".")+1, filePath.length()).toLowerCase();

		return (ext.equals("jpg")||ext.equals("bmp"));
	}
	
 
   /**
    * Pager adapter that makes one ImageView per photo path; the page count and the paths both come
    * from the outer activity's fields set in setupPager.
    */
   private class ImagePagerAdapter extends PagerAdapter
   { 
      @Override 
      public int getCount() { 
         return imageCount;
      } 

      @Override 
      public void destroyItem(ViewGroup container, int position, Object object)
      { 
         container.removeView((View) object);
      } 

      @SuppressWarnings("deprecation") 
      @Override 
      public Object instantiateItem(ViewGroup container, int position)
      { 
         // A new view is created for each page the ViewPager asks for and removed again in
         // destroyItem, so only pages the pager keeps alive hold an image.
         ImageView img = new ImageView(Scalpstatus.this); 

         
         // position runs from 0 to imageCount-1, valid only while imageCount matches
         // photoPaths.size(), as setupPager sets it.
         img.setImageURI(Uri.fromFile(new File(photoPaths.get(position))));
         
         //添加到父容器 
         container.addView(img); 
         //返回组件对象 
         return img; 
      } 

      @Override 
      public boolean isViewFromObject(View arg0, Object arg1)
      { 
         // instantiateItem returns the view itself as the page key, so identity comparison is
         // enough to match a page to its view.
         return arg0 == arg1; 
      } 

   } 	
	

		@Override
		protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	
		// requestWindowFeature has to be called before setContentView, or the framework throws;
		// the fullscreen, portrait and keep-screen-on settings are applied at the same early
		// point.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//强制为竖屏		
		
	    getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,  WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		
		// The locale is applied before setContentView, so the inflated layout and the getString
		// calls below use the configured language.
		this.applyLanguage(getApplicationContext());
		
		setContentView(R.layout.hair_loss_fragment);
		
		// Loads confirm and index, which the result block further down depends on, along with the
		// other tcf fields.
		loadSettings();
		
		backButton = (Button) findViewById(R.id.btn_to_back);
		mainButton = (Button) findViewById(R.id.btn_to_main);
		bgImage = (ImageView) findViewById(R.id.bg_image);


		surfaceView = (SurfaceView) findViewById(R.id.surfaceView1);
		surfaceView.setFocusable(true);
		surfaceView.setFocusableInTouchMode(true);  
		surfaceView.setVisibility(View.VISIBLE);


         startLayout = (RelativeLayout) findViewById(R.id.uzone_diagnosis_start);             
         pictureLayout = (RelativeLayout) findViewById(R.id.uzone_diagnosis_picture);           

         // Both loads must precede the paths below: userPhone names the user folder, and the
         // scalp-status fields are the fallback if no sample matches.
         this.loadHairResult();
         this.loadUserConfig();
                
         
         // userDir is also the base for handleAutoAnalyze's destination file; mkdirs creates
         // missing parents as well, and its result is not checked.
         userDir= this.getDownloadDir()+"/"+userPhone;

         File userFolder = new File(userDir);  
           
         if(!userFolder.exists()){  
         	userFolder.mkdirs();  
         }  
         
         
         String pathHairs = this.getDownloadDir()+"/"+userPhone+"/hairs";

         File hairsFolder = new File(pathHairs);  
           
         if(!hairsFolder.exists()){  
         	hairsFolder.mkdirs();  
         }  
         
         // i*10 for i from 1 to 6 gives the group folders 10, 20, 30, 40, 50 and 60 under the user
         // folder.
         for (int i=1; i<7;i++)
         {         
 	        String path = this.getDownloadDir()+"/"+userPhone+"/"+Integer.toString(i*10);

	         File groupFolder = new File(path);  
	           
	         if(!groupFolder.exists()){  
	         	groupFolder.mkdirs();  
	         }          	 
         }
         
         
         // Group 10 is where Video saves and where listImagePaths looks, so both read this same
         // value.
         saveDir = this.getDownloadDir()+"/"+userPhone+"/10";
         
         String devName = "192.168.1.1";
         
         // The surface, handler and save folder are bound to Video here; setSavePath and
         // setSaveEnabled then apply to that same instance before any connect happens.
         video = new Video(surfaceView, handler, saveDir, devName); 

 	     video.setSavePath(saveDir);


 	     video.setSaveEnabled(true);

 	     // Only a nonzero wifimode triggers setWifiMode and findDevice; 0, which is also the
 	     // default for an absent key, skips both. findDevice returning 1 counts as found; any
 	     // other value shows a centred long toast and setup continues anyway.
 	     this.loadWifiConfig();
 	     Log.e("iMVR", "g_wifimode:"+wifiMode);
 	     if (wifiMode != 0)
 	     {
          video.setWifiMode(wifiMode);
  	      
          if( video.findDevice() == 1)
          {
            Log.e("iMVR", "Find device ok!");
          }
          else
          {
            Toast toast = Toast.makeText(this.getApplicationContext(), 
		        "Router/Hotspot Mode: No Device!",Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER,0,0);
                      
                        
            toast.show();
          }                      
 	     }

         // These full-size params are replaced at once by the 1x1 params at the origin below, so
         // the preview surface ends up occupying a single pixel in the top-left corner.
         surfaceView.setLayoutParams(new RelativeLayout.LayoutParams(
        		 RelativeLayout.LayoutParams.FILL_PARENT,
        		 RelativeLayout.LayoutParams.FILL_PARENT));

         
		  //显示小窗口
  	      RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(1, 1);
          lp.leftMargin = 0;
          lp.topMargin = 0;
          
          
  	      surfaceView.setLayoutParams(lp);	
			
	      
	      resultTitle = (TextView)findViewById(R.id.diagnosis_result_title);
	      resultSubResult = (TextView)findViewById(R.id.diagnosis_result_sub_result);
	      resultSubTitle = (TextView)findViewById(R.id.diagnosis_result_sub_title);
	      resultText = (TextView)findViewById(R.id.diagnosis_result_text);
	      
	      guideText = (TextView)findViewById(R.id.uzone_guide);
		  diagnosisButton = (TextView)findViewById(R.id.diagnosis_btn);
		  
		  toggleImgButton = (TextView)findViewById(R.id.toggle_img_btn);
	      pictureButton = (TextView)findViewById(R.id.picture_btn);
	      deletePictureButton = (TextView)findViewById(R.id.delpicture_btn);
	      viewPager = (ViewPager) findViewById(R.id.pager);
	      indicatorLayout = (LinearLayout) findViewById(R.id.indicator);

	      zoneCaptureImage = (ImageView) findViewById(R.id.zone_capture_image);
	      cancelButton = (ImageView) findViewById(R.id.uzone_cancel_button);
	      
	     
			// Guide and result titles are composed from two localized strings joined by a space,
			// so they follow the locale set by applyLanguage.
			String scalpStatus = this.getString(R.string.ScalpStatus);
			String measurePoint = this.getString(R.string.MeasurePoint);
		

	      guideText.setText(scalpStatus+" "+measurePoint);
	      
			String results = this.getString(R.string.Results);
		
	      resultTitle.setText(scalpStatus+" "+results);
	      resultSubResult.setText(R.string.BeforeAnalysis);
	      resultSubTitle.setText(R.string.ScalpStatusDefault);	  
	   

		  // All four buttons are clickable, but only the picture button starts enabled; delete,
		  // analyse and toggle start disabled.
		  pictureButton.setClickable(true);
		  deletePictureButton.setClickable(true);
		  diagnosisButton.setClickable(true);
		  toggleImgButton.setClickable(true);
		  
		  pictureButton.setEnabled(true);
		  deletePictureButton.setEnabled(false);
		  diagnosisButton.setEnabled(false);
		  toggleImgButton.setEnabled(false);
		  
		  

	      ratingBar = (RatingBar)findViewById(R.id.diagnosis_result_star);
	      // The rating starts empty and is overwritten only if the block below matches a sample
	      // drawable.
	      ratingBar.setRating(0);
	      
	      
	       resultText.setVisibility(View.INVISIBLE);
	       
	       // confirm == 1 means the stored index is a drawable resource id to show and score.
	       // confirm is cleared and saved before scoring, so relaunching this screen does not
	       // apply the same result again.
	       if (confirm == 1)
	       {    	   
	            Log.e("iMVR","g_index:"+index);
	            bgImage.setImageResource(index);
	            confirm = 0;
	            this.saveSettings();

	            // Each if compares index with one sample drawable; the ids are distinct, so at
	            // most one branch runs. Every branch sets the sub-title, level text, star rating
	            // and four fields: Level equals the rating, LevelYes is 1, Group codes the
	            // category and Who is the sample number 1 to 5. Level text follows the rating: 4
	            // or 5 gives LevelGood, 3 gives LevelCareNeeded, 1 or 2 gives LevelIntensiveCare.
	            if (index == R.drawable.hair_sample_scalp_status_good_1)
	            {
	               resultSubTitle.setText(R.string.ScalpStatusGood1);
	            	resultSubResult.setText(R.string.LevelGood);
	               ratingBar.setRating(5);
	               
	              scalpStatusLevel = 5;
	              scalpStatusLevelYes = 1;
	              scalpStatusGroup = 0x00;
	              scalpStatusWho = 0x01;
	            }
	            
	            if (index == R.drawable.hair_sample_scalp_status_good_2)       
	            {
	               resultSubTitle.setText(R.string.ScalpStatusGood2);
	            	resultSubResult.setText(R.string.LevelGood);
	               ratingBar.setRating(5);
	               
	              scalpStatusLevel = 5;
	              scalpStatusLevelYes = 1;
	              scalpStatusGroup = 0x00;
	              scalpStatusWho = 0x02;
	            }

	            if (index == R.drawable.hair_sample_scalp_status_good_3)       
	            {
	               resultSubTitle.setText(R.string.ScalpStatusGood3);
	            	resultSubResult.setText(R.string.LevelGood);
	               ratingBar.setRating(5);
	               
	              scalpStatusLevel = 5;
	              scalpStatusLevelYes = 1;
	              scalpStatusGroup = 0x00;
	              scalpStatusWho = 0x03;
	            }

	            
	            if (index == R.drawable.hair_sample_scalp_status_good_4)       
	            {
	               resultSubTitle.setText(R.string.ScalpStatusGood4);
	            	resultSubResult.setText(R.string.LevelGood);
	               ratingBar.setRating(5);
	               
	              scalpStatusLevel = 5;
	              scalpStatusLevelYes = 1;
	              scalpStatusGroup = 0x00;
	              scalpStatusWho = 0x04;
	            }

	            
	            if (index == R.drawable.hair_sample_scalp_status_good_5)       
	            {
	               resultSubTitle.setText(R.string.ScalpStatusGood5);
	            	resultSubResult.setText(R.string.LevelGood);
	               ratingBar.setRating(5);
	               
	              scalpStatusLevel = 5;
	              scalpStatusLevelYes = 1;
	              scalpStatusGroup = 0x00;
	              scalpStatusWho = 0x05;
	            }

	            
	            // Dry samples use group 0x01; ratings fall from 3 to 1 as the sample number rises.
	            if (index == R.drawable.hair_sample_scalp_status_dry_1)       
	            {
	               resultSubTitle.setText(R.string.ScalpStatusDry1);
	            	resultSubResult.setText(R.string.LevelCareNeeded);
	               ratingBar.setRating(3);
	               
	              scalpStatusLevel = 3;
	              scalpStatusLevelYes = 1;
	              scalpStatusGroup = 0x01;
	              scalpStatusWho = 0x01;
	            }

	            
	            if (index == R.drawable.hair_sample_scalp_status_dry_2)       
	            {
	               resultSubTitle.setText(R.string.ScalpStatusDry2);
	            	resultSubResult.setText(R.string.LevelCareNeeded);
	               ratingBar.setRating(3);
	               
	              scalpStatusLevel = 3;
	              scalpStatusLevelYes = 1;
	              scalpStatusGroup = 0x01;
	              scalpStatusWho = 0x02;
	            }

	            if (index == R.drawable.hair_sample_scalp_status_dry_3)       
	            {
	               resultSubTitle.setText(R.string.ScalpStatusDry3);
	            	resultSubResult.setText(R.string.LevelIntensiveCare);
	               ratingBar.setRating(2);
	               
	              scalpStatusLevel = 2;
	              scalpStatusLevelYes = 1;
	              scalpStatusGroup = 0x01;
	              scalpStatusWho = 0x03;
	            }

	            
	            if (index == R.drawable.hair_sample_scalp_status_dry_4)       
	            {
	               resultSubTitle.setText(R.string.ScalpStatusDry4);
	            	resultSubResult.setText(R.string.LevelIntensiveCare);
	               ratingBar.setRating(1);
	               
	              scalpStatusLevel = 1;
	              scalpStatusLevelYes = 1;
	              scalpStatusGroup = 0x01;
	              scalpStatusWho = 0x04;
	            }

	            
	            if (index == R.drawable.hair_sample_scalp_status_dry_5)       
	            {
	               resultSubTitle.setText(R.string.ScalpStatusDry5);
	            	resultSubResult.setText(R.string.LevelIntensiveCare);
	               ratingBar.setRating(1);
	               
	              scalpStatusLevel = 1;
	              scalpStatusLevelYes = 1;
	              scalpStatusGroup = 0x01;
	              scalpStatusWho = 0x05;
	            }
	            
	            // Hair-loss samples use group 0x02; sample 1 rates 2 and the others rate 1.
	            if (index == R.drawable.hair_sample_scalp_status_hair_loss_1)       
	            {
	               resultSubTitle.setText(R.string.ScalpStatusHairLoss1);
	            	resultSubResult.setText(R.string.LevelIntensiveCare);
	               ratingBar.setRating(2);
	               
	              scalpStatusLevel = 2;
	              scalpStatusLevelYes = 1;
	              scalpStatusGroup = 0x02;
	              scalpStatusWho = 0x01;
	            }

	            if (index == R.drawable.hair_sample_scalp_status_hair_loss_2)       
	            {
	               resultSubTitle.setText(R.string.ScalpStatusHairLoss2);
	            	resultSubResult.setText(R.string.LevelIntensiveCare);
	               ratingBar.setRating(1);
	               
	              scalpStatusLevel = 1;
	              scalpStatusLevelYes = 1;
	              scalpStatusGroup = 0x02;
	              scalpStatusWho = 0x02;
	            }            
	            
	            if (index == R.drawable.hair_sample_scalp_status_hair_loss_3)       
	            {
	               resultSubTitle.setText(R.string.ScalpStatusHairLoss3);
	            	resultSubResult.setText(R.string.LevelIntensiveCare);
	               ratingBar.setRating(1);
	               
	              scalpStatusLevel = 1;
	              scalpStatusLevelYes = 1;
	              scalpStatusGroup = 0x02;
	              scalpStatusWho = 0x03;
	            }            

	            if (index == R.drawable.hair_sample_scalp_status_hair_loss_4)       
	            {
	               resultSubTitle.setText(R.string.ScalpStatusHairLoss4);
	            	resultSubResult.setText(R.string.LevelIntensiveCare);
	               ratingBar.setRating(1);
	               
	              scalpStatusLevel = 1;
	              scalpStatusLevelYes = 1;
	              scalpStatusGroup = 0x02;
	              scalpStatusWho = 0x04;
	            }            

	            if (index == R.drawable.hair_sample_scalp_status_hair_loss_5)       
	            {
	               resultSubTitle.setText(R.string.ScalpStatusHairLoss5);
	            	resultSubResult.setText(R.string.LevelIntensiveCare);
	               ratingBar.setRating(1);
	               
	              scalpStatusLevel = 1;
	              scalpStatusLevelYes = 1;
	              scalpStatusGroup = 0x02;
	              scalpStatusWho = 0x05;
	            }           

	            // Inflammatory samples use group 0x03; sample 1 rates 2 and the others rate 1.
	            if (index == R.drawable.hair_sample_scalp_status_inflammatory_1)       
	            {
	               resultSubTitle.setText(R.string.ScalpStatusInflammation1);
	            	resultSubResult.setText(R.string.LevelIntensiveCare);
	               ratingBar.setRating(2);
	               
	              scalpStatusLevel = 2;
	              scalpStatusLevelYes = 1;
	              scalpStatusGroup = 0x03;
	              scalpStatusWho = 0x01;
	            }            
	            
	            
	            if (index == R.drawable.hair_sample_scalp_status_inflammatory_2)       
	            {
	               resultSubTitle.setText(R.string.ScalpStatusInflammation2);
	            	resultSubResult.setText(R.string.LevelIntensiveCare);
	               ratingBar.setRating(1);
	               
	              scalpStatusLevel = 1;
	              scalpStatusLevelYes = 1;
	              scalpStatusGroup = 0x03;
	              scalpStatusWho = 0x02;
	            }            	            
	            
	            if (index == R.drawable.hair_sample_scalp_status_inflammatory_3)       
	            {
	               resultSubTitle.setText(R.string.ScalpStatusInflammation3);
	            	resultSubResult.setText(R.string.LevelIntensiveCare);
	               ratingBar.setRating(1);
	               
	              scalpStatusLevel = 1;
	              scalpStatusLevelYes = 1;
	              scalpStatusGroup = 0x03;
	              scalpStatusWho = 0x03;
	            }            	            

	            if (index == R.drawable.hair_sample_scalp_status_inflammatory_4)       
	            {
	               resultSubTitle.setText(R.string.ScalpStatusInflammation4);
	            	resultSubResult.setText(R.string.LevelIntensiveCare);
	               ratingBar.setRating(1);
	               
	              scalpStatusLevel = 1;
	              scalpStatusLevelYes = 1;
	              scalpStatusGroup = 0x03;
	              scalpStatusWho = 0x04;
	            }            	            
	            

	            if (index == R.drawable.hair_sample_scalp_status_inflammatory_5)       
	            {
	               resultSubTitle.setText(R.string.ScalpStatusInflammation5);
	            	resultSubResult.setText(R.string.LevelIntensiveCare);
	               ratingBar.setRating(1);
	               
	              scalpStatusLevel = 1;
	              scalpStatusLevelYes = 1;
	              scalpStatusGroup = 0x03;
	              scalpStatusWho = 0x05;
	            }            	            

	            // Oily samples use group 0x04. For example oily_4 gives rating 2,
	            // LevelIntensiveCare, group 0x04 and Who 0x04.
	            if (index == R.drawable.hair_sample_scalp_status_oily_1)       
	            {
	               resultSubTitle.setText(R.string.ScalpStatusOily1);
	            	resultSubResult.setText(R.string.LevelGood);
	               ratingBar.setRating(4);
	               
	              scalpStatusLevel = 4;
	              scalpStatusLevelYes = 1;
	              scalpStatusGroup = 0x04;
	              scalpStatusWho = 0x01;
	            }            
	            

	            if (index == R.drawable.hair_sample_scalp_status_oily_2)       
	            {
	               resultSubTitle.setText(R.string.ScalpStatusOily2);
	            	resultSubResult.setText(R.string.LevelCareNeeded);
	               ratingBar.setRating(3);
	               
	              scalpStatusLevel = 3;
	              scalpStatusLevelYes = 1;
	              scalpStatusGroup = 0x04;
	              scalpStatusWho = 0x02;
	            }            	            
	            
	            if (index == R.drawable.hair_sample_scalp_status_oily_3)       
	            {
	               resultSubTitle.setText(R.string.ScalpStatusOily3);
	            	resultSubResult.setText(R.string.LevelCareNeeded);
	               ratingBar.setRating(3);
	               
	              scalpStatusLevel = 3;
	              scalpStatusLevelYes = 1;
	              scalpStatusGroup = 0x04;
	              scalpStatusWho = 0x03;
	            }            	            

	            if (index == R.drawable.hair_sample_scalp_status_oily_4)       
	            {
	               resultSubTitle.setText(R.string.ScalpStatusOily4);
	            	resultSubResult.setText(R.string.LevelIntensiveCare);
	               ratingBar.setRating(2);
	               
	              scalpStatusLevel = 2;
	              scalpStatusLevelYes = 1;
	              scalpStatusGroup = 0x04;
	              scalpStatusWho = 0x04;
	            }            	            
	            

	            if (index == R.drawable.hair_sample_scalp_status_oily_5)       
	            {
	               resultSubTitle.setText(R.string.ScalpStatusOily5);
	            	resultSubResult.setText(R.string.LevelIntensiveCare);
	               ratingBar.setRating(2);
	               
	              scalpStatusLevel = 2;
	              scalpStatusLevelYes = 1;
	              scalpStatusGroup = 0x04;
	              scalpStatusWho = 0x05;
	            }            	            
	            
	            // Seborrhea samples use group 0x05, rating 3, 3, 2, 2 and 1 for samples 1 to 5.
	            if (index == R.drawable.hair_sample_scalp_status_seborrhea_1)       
	            {
	               resultSubTitle.setText(R.string.ScalpStatusSeborrhea1);
	            	resultSubResult.setText(R.string.LevelCareNeeded);
	               ratingBar.setRating(3);
	               
	              scalpStatusLevel = 3;
	              scalpStatusLevelYes = 1;
	              scalpStatusGroup = 0x05;
	              scalpStatusWho = 0x01;
	            }            	            
	            
	            if (index == R.drawable.hair_sample_scalp_status_seborrhea_2)       
	            {
	               resultSubTitle.setText(R.string.ScalpStatusSeborrhea2);
	            	resultSubResult.setText(R.string.LevelCareNeeded);
	               ratingBar.setRating(3);
	               
	              scalpStatusLevel = 3;
	              scalpStatusLevelYes = 1;
	              scalpStatusGroup = 0x05;
	              scalpStatusWho = 0x02;
	            }            	            
	            
	            if (index == R.drawable.hair_sample_scalp_status_seborrhea_3)       
	            {
	               resultSubTitle.setText(R.string.ScalpStatusSeborrhea3);
	            	resultSubResult.setText(R.string.LevelIntensiveCare);
	               ratingBar.setRating(2);
	               
	              scalpStatusLevel = 2;
	              scalpStatusLevelYes = 1;
	              scalpStatusGroup = 0x05;
	              scalpStatusWho = 0x03;
	            }            	            
	            

	            if (index == R.drawable.hair_sample_scalp_status_seborrhea_4)       
	            {
	               resultSubTitle.setText(R.string.ScalpStatusSeborrhea4);
	            	resultSubResult.setText(R.string.LevelIntensiveCare);
	               ratingBar.setRating(2);
	               
	              scalpStatusLevel = 2;
	              scalpStatusLevelYes = 1;
	              scalpStatusGroup = 0x05;
	              scalpStatusWho = 0x04;
	            }            	            
	            

	            if (index == R.drawable.hair_sample_scalp_status_seborrhea_5)       
	            {
	               resultSubTitle.setText(R.string.ScalpStatusSeborrhea5);
	            	resultSubResult.setText(R.string.LevelIntensiveCare);
	               ratingBar.setRating(1);
	               
	              scalpStatusLevel = 1;
	              scalpStatusLevelYes = 1;
	              scalpStatusGroup = 0x05;
	              scalpStatusWho = 0x05;
	            }            	            
	            

	            
	            // Sensitive samples use group 0x06; sample 1 rates 4 and so gets LevelGood.
	            if (index == R.drawable.hair_sample_scalp_status_sensitive_1)       
	            {
	               resultSubTitle.setText(R.string.ScalpStatusSensitivity1);
	            	resultSubResult.setText(R.string.LevelGood);
	               ratingBar.setRating(4);          
	               
	              scalpStatusLevel = 4;
	              scalpStatusLevelYes = 1;
	              scalpStatusGroup = 0x06;
	              scalpStatusWho = 0x01;
	            }            	            

	            
	            if (index == R.drawable.hair_sample_scalp_status_sensitive_2)       
	            {
	               resultSubTitle.setText(R.string.ScalpStatusSensitivity2);
	            	resultSubResult.setText(R.string.LevelCareNeeded);
	               ratingBar.setRating(3);
	               
	              scalpStatusLevel = 3;
	              scalpStatusLevelYes = 1;
	              scalpStatusGroup = 0x06;
	              scalpStatusWho = 0x02;
	            }            	            
	            

	            if (index == R.drawable.hair_sample_scalp_status_sensitive_3)       
	            {
	               resultSubTitle.setText(R.string.ScalpStatusSensitivity3);
	            	resultSubResult.setText(R.string.LevelIntensiveCare);
	               ratingBar.setRating(2);
	               
	              scalpStatusLevel = 2;
	              scalpStatusLevelYes = 1;
	              scalpStatusGroup = 0x06;
	              scalpStatusWho = 0x03;
	            }            	            
	            

	            if (index == R.drawable.hair_sample_scalp_status_sensitive_4)       
	            {
	               resultSubTitle.setText(R.string.ScalpStatusSensitivity4);
	            	resultSubResult.setText(R.string.LevelIntensiveCare);
	               ratingBar.setRating(2);
	               
	              scalpStatusLevel = 2;
	              scalpStatusLevelYes = 1;
	              scalpStatusGroup = 0x06;
	              scalpStatusWho = 0x04;
	            }            	            
	            

	            if (index == R.drawable.hair_sample_scalp_status_sensitive_5)       
	            {
	               resultSubTitle.setText(R.string.ScalpStatusSensitivity5);
	            	resultSubResult.setText(R.string.LevelIntensiveCare);
	               ratingBar.setRating(2);
	               
	              scalpStatusLevel = 2;
	              scalpStatusLevelYes = 1;
	              scalpStatusGroup = 0x06;
	              scalpStatusWho = 0x05;
	            }            	            

	            
	            // Dandruff samples use group 0x07, rating 3, 3, 2, 1 and 1 for samples 1 to 5.
	            if (index == R.drawable.hair_sample_scalp_status_dandruff_1)       
	            {
	               resultSubTitle.setText(R.string.ScalpStatusDandruff1);
	            	resultSubResult.setText(R.string.LevelCareNeeded);
	               ratingBar.setRating(3);
	               
	              scalpStatusLevel = 3;
	              scalpStatusLevelYes = 1;
	              scalpStatusGroup = 0x07;
	              scalpStatusWho = 0x01;
	            }            	            

	            
	            if (index == R.drawable.hair_sample_scalp_status_dandruff_2)       
	            {
	               resultSubTitle.setText(R.string.ScalpStatusDandruff2);
	            	resultSubResult.setText(R.string.LevelCareNeeded);
	               ratingBar.setRating(3);
	               
	              scalpStatusLevel = 3;
	              scalpStatusLevelYes = 1;
	              scalpStatusGroup = 0x07;
	              scalpStatusWho = 0x02;
	            }            	            
	            

	            if (index == R.drawable.hair_sample_scalp_status_dandruff_3)       
	            {
	               resultSubTitle.setText(R.string.ScalpStatusDandruff3);
	            	resultSubResult.setText(R.string.LevelIntensiveCare);
	               ratingBar.setRating(2);
	               
	              scalpStatusLevel = 2;
	              scalpStatusLevelYes = 1;
	              scalpStatusGroup = 0x07;
	              scalpStatusWho = 0x03;
	            }            	            
	            

	            if (index == R.drawable.hair_sample_scalp_status_dandruff_4)       
	            {
	               resultSubTitle.setText(R.string.ScalpStatusDandruff4);
	            	resultSubResult.setText(R.string.LevelIntensiveCare);
	               ratingBar.setRating(1);
	               
	              scalpStatusLevel = 1;
	              scalpStatusLevelYes = 1;
	              scalpStatusGroup = 0x07;
	              scalpStatusWho = 0x04;
	            }            	            
	            

	            if (index == R.drawable.hair_sample_scalp_status_dandruff_5)       
	            {
	               resultSubTitle.setText(R.string.ScalpStatusDandruff5);
	            	resultSubResult.setText(R.string.LevelIntensiveCare);
	               ratingBar.setRating(1);
	               
	              scalpStatusLevel = 1;
	              scalpStatusLevelYes = 1;
	              scalpStatusGroup = 0x07;
	              scalpStatusWho = 0x05;
	            }            	            

	            // Writes all six metric groups, but only the scalp-status four can have changed
	            // here; the rest go back exactly as loadHairResult read them. If no branch
	            // matched, the scalp-status values are also the loaded ones.
	            this.saveHairResult();
	       }	    

		  
		  // Each listener gets this activity, so it can reach the public views and methods such as
		  // handleAutoAnalyze and sendCommand.
		  backButton.setOnClickListener(new ScalpstatusBackClickListener(this));
		  mainButton.setOnClickListener(new ScalpstatusMainClickListener(this));
		  cancelButton.setOnClickListener(new ScalpstatusCancelClickListener(this));
		
		  // Both views stay hidden until set visible elsewhere.
		  this.zoneCaptureImage.setVisibility(View.INVISIBLE);
		  cancelButton.setVisibility(View.INVISIBLE);


		  
		  bgImage.setOnClickListener(new ScalpstatusCaptureClickListener(this));
		  diagnosisButton.setOnClickListener(new AnalyzeClickListener(this));
		  toggleImgButton.setOnClickListener(new ScalpstatusShowPhotoClickListener(this));
		  pictureButton.setOnClickListener(new ScalpstatusPictureClickListener(this));
		  deletePictureButton.setOnClickListener(new ScalpstatusDeletePictureClickListener(this));
          
	      viewPager.setOnPageChangeListener(new ScalpstatusPageChangeListener(this)); 	
	      
	   	// The connect runs off the UI thread, so onCreate returns before the device connection
	   	// completes, and the 200 ms wait happens there rather than here.
	   	this.startVideoLauncher();
		 
	}




	/**
	 * Defaults apply when a key is absent, e.g. filename falls back to "test.jpg".
	 */
	private boolean loadSettings()
	{
		  SharedPreferences prefs;
		  // Store tcf; saveSettings writes the same keys, so a key renamed here must be renamed
		  // there too.
		  prefs = this.getSharedPreferences("tcf", MODE_PRIVATE);
		  
		  language = prefs.getInt("language", 0);
		  
		  fileName = prefs.getString("filename", "test.jpg");          
	      captureStatus = prefs.getInt("capturestatus", 0);   

	      confirm = prefs.getInt("confirm", 0);    
	      index = prefs.getInt("index", 0);  
	      group = prefs.getInt("group", 0);  
	      pos = prefs.getInt("pos", 0);  
	      width = prefs.getInt("width", 0);  
	      high = prefs.getInt("high", 0);  
	      distance = prefs.getFloat("distance", 0);  
		  

		return true;
	}


	/**
	 * Reads the camera store tcfcamera into the wifi fields; absent keys fall back to the literal
	 * defaults, with wifimode 0 and channel 6. Only wifiMode is read by onCreate afterwards.
	 */
	private boolean loadWifiConfig()
	{
		SharedPreferences prefs;
		prefs = this.getSharedPreferences("tcfcamera", MODE_PRIVATE);
		
	    cameraType = prefs.getInt("cameratype", 0);     		
		wifiIp = prefs.getString("wifiip", "192.168.1.1");
		wifiSsid = prefs.getString("wifissid", "mrk001");
		wifiPassword = prefs.getString("wifipwd", "88888888");
		wifiChannel = prefs.getInt("wifichannel", 6);	  
		wifiMode = prefs.getInt("wifimode", 0);
		wifiFindDevice = prefs.getInt("wififinddevice", 0);

		return true;
	}
	
	   /**
	    * Waits 200 ms and then calls video.connect(). Any exception, including an interrupt during
	    * the sleep, is printed and the thread ends without retrying.
	    */
	   private class VideoStarter implements Runnable
	   {   

	         @SuppressWarnings("unchecked")
	         @Override 
	         public void run() { 

	      	   try
	      	   {
	      		   Thread.sleep(200); 				

	    	 	   	video.connect();
	      	   }
	      	   catch(Exception e)
	      	   {
	      		   e.printStackTrace();
		     	 }               
	         } 
	   }
	/**
	 * Download/<userPhone>, set in onCreate; handleAutoAnalyze builds its destination from it, so
	 * it is null until onCreate has run.
	 */
	private String userDir=null;

	/**
	 * Persisted under capturestatus; handleAutoAnalyze sets it to 1 before its copy.
	 */
	private int captureStatus = 0;

	
	/**
	 * Loads six metrics (exposure, density, pore, thickness, keration and scalp status), each as a
	 * level, level-yes flag, group and sample code, from tcfhairresult. Every absent key reads as
	 * 0. saveHairResult writes identical keys, so both must change together.
	 */
	private boolean loadHairResult()
	{
		  SharedPreferences prefs;
		  prefs = this.getSharedPreferences("tcfhairresult", MODE_PRIVATE);
		  
		  exposureLevel = prefs.getInt("exposureofscalplevel", 0);		  
		  exposureLevelYes = prefs.getInt("exposureofscalplevelyes", 0);
		  exposureGroup = prefs.getInt("exposuregroup", 0);
		  exposureWho = prefs.getInt("exposurewho", 0);
		  
		  hairDensityLevel = prefs.getInt("hairdensitylevel", 0);		  
		  hairDensityLevelYes = prefs.getInt("hairdensitylevelyes", 0);		  
		  hairDensityGroup = prefs.getInt("hairdensitygroup", 0);		  
		  hairDensityWho = prefs.getInt("hairdensitywho", 0);		 
		  
		  hairPoreLevel = prefs.getInt("hairporelevel", 0);		  
		  hairPoreLevelYes = prefs.getInt("hairporelevelyes", 0);	
		  hairPoreGroup = prefs.getInt("hairporegroup", 0);	
		  hairPoreWho = prefs.getInt("hairporewho", 0);		  
		  
		  hairThicknessLevel = prefs.getInt("hairthicknesslevel", 0);		  
		  hairThicknessLevelYes = prefs.getInt("hairthicknesslevelyes", 0);	
		  hairThicknessGroup = prefs.getInt("hairthicknessgroup", 0);	
		  hairThicknessWho = prefs.getInt("hairthicknesswho", 0);		  
		  
		  kerationLevel = prefs.getInt("kerationofscalplevel", 0);		  
		  kerationLevelYes = prefs.getInt("kerationofscalplevelyes", 0);		  
		  kerationGroup = prefs.getInt("kerationgroup", 0);		  
		  kerationWho = prefs.getInt("kerationwho", 0);		  
		  
		  scalpStatusLevel = prefs.getInt("scalpstatuslevel", 0);		  
		  scalpStatusLevelYes = prefs.getInt("scalpstatuslevelyes", 0);		  
		  scalpStatusGroup = prefs.getInt("scalpstatusgroup", 0);	
		  scalpStatusWho = prefs.getInt("scalpstatuswho", 0);	
		  

		return true;
	}

	/**
	 * An absent key reads as 1, which applyLanguage maps to simplified Chinese rather than the
	 * device default.
	 */
	private boolean loadLanguageConfig()
	{
		  SharedPreferences prefs;
		  prefs = this.getSharedPreferences("tcflanguageconfig", MODE_PRIVATE);
		  
		  this.languageConfig = prefs.getInt("language", 1);          
	        
		  
		  return true;
	}

	
	/**
	 * Mirrors loadSettings key for key. commit writes synchronously, so the values are stored
	 * before handleAutoAnalyze starts the next activity.
	 */
	private boolean saveSettings()
	{
		  SharedPreferences prefs;
          Editor editor;
          
		  prefs = this.getSharedPreferences("tcf", MODE_PRIVATE);
	      editor = prefs.edit();
	      
		  editor.putInt("language",language);           
	      editor.putString("filename",fileName);          
	      editor.putInt("capturestatus",captureStatus);   
	      
	      editor.putInt("confirm",confirm);          
	      editor.putInt("index",index);
	      editor.putInt("group",group);
	      editor.putInt("pos",pos);
	      editor.putInt("width",width);
	      editor.putInt("high",high);
	      editor.putFloat("distance",distance);
	      
	      editor.commit();		
		
		return true;
	}	
	

	
	/**
	 * Mirrors loadHairResult key for key and commits synchronously; all 24 values are written,
	 * including those this screen never changes.
	 */
	private boolean saveHairResult()
	{	    
		 
		  SharedPreferences prefs;
          Editor editor;
          
          
		  prefs = this.getSharedPreferences("tcfhairresult", MODE_PRIVATE);
	      editor = prefs.edit();
	      
	      editor.putInt("exposureofscalplevel",exposureLevel); 
	      editor.putInt("exposureofscalplevelyes",exposureLevelYes);
	      editor.putInt("exposuregroup",exposureGroup); 
	      editor.putInt("exposurewho",exposureWho);
	      
	      editor.putInt("hairdensitylevel",hairDensityLevel); 
	      editor.putInt("hairdensitylevelyes",hairDensityLevelYes); 	      
	      editor.putInt("hairdensitygroup",hairDensityGroup); 
	      editor.putInt("hairdensitywho",hairDensityWho); 	      
	      
	      editor.putInt("hairporelevel",hairPoreLevel); 
	      editor.putInt("hairporelevelyes",hairPoreLevelYes); 	      
	      editor.putInt("hairporegroup",hairPoreGroup); 
	      editor.putInt("hairporewho",hairPoreWho); 	 	      
	      
	      editor.putInt("hairthicknesslevel",hairThicknessLevel); 
	      editor.putInt("hairthicknesslevelyes",hairThicknessLevelYes); 	      
	      editor.putInt("hairthicknessgroup",hairThicknessGroup); 
	      editor.putInt("hairthicknesswho",hairThicknessWho); 	 	      
	      
	      editor.putInt("kerationofscalplevel",kerationLevel); 
	      editor.putInt("kerationofscalplevelyes",kerationLevelYes); 	      
		  editor.putInt("kerationgroup",kerationGroup); 
		  editor.putInt("kerationwho",kerationWho); 		      

	      editor.putInt("scalpstatuslevel",scalpStatusLevel); 
	      editor.putInt("scalpstatuslevelyes",scalpStatusLevelYes); 	      
	      editor.putInt("scalpstatusgroup",scalpStatusGroup); 
	      editor.putInt("scalpstatuswho",scalpStatusWho); 	      
	      
	      editor.commit();		

		return true;
	}



	/**
	 * Starts a thread whose only work is to start a second thread running VideoStarter; the first
	 * thread ends at once.
	 */
	private void startVideoLauncher()
	{
		 VideoStartLauncher   session =    new VideoStartLauncher(); 
	     (new Thread(session)).start();
	}
	   private class VideoStartLauncher implements Runnable
	   {   
		   @SuppressWarnings("unchecked")
	         @Override 
	         public void run() { 

	      	   new Thread(new VideoStarter()).start();
	         } 
	   }


    /**
     * Opens the stream and then starts play, only when not already capturing; the flag is set
     * first, so a second call is ignored. Runs on the caller's thread.
     */
    final void startVideo() {
		
		if ( !capturing)
		{
			capturing = true;
			
			video.openStream();
			video.startPlay();
		
		
		}
	}
	
    /**
     * Undoes startVideo in reverse order: stop play, close the stream, then clear the flag.
     * onKeyDown, handleAutoAnalyze and onDestroy can each call it; after the first call the flag
     * turns the rest into no-ops.
     */
    final void stopVideo() {			
		
		if ( capturing)
		{			
			video.stopPlay();
			video.closeStream();
			
			capturing = false;
		}
	}



   	/**
   	 * Lists saveDir without descending into subfolders and keeps jpg and bmp files whose name is
   	 * longer than 17 characters. A name such as IMG_0001.jpg has 12 characters and is skipped.
   	 * listFiles gives no ordering guarantee, so the page order follows whatever the file system
   	 * returns.
   	 */
   	private List<String> listImagePaths()
   	{
   	   List<String> imagePathList = new ArrayList<String>();
   	   String  photoPath = saveDir; 
   	 
   	 
   	   File fileAll = new File(photoPath);
   	 
    	  File[] files = fileAll.listFiles();
    	 
    	  for (int i = 0; i < files.length; i++)
    	   {
    	    File file = files[i];
    	 
    	    if (isImageFile(file.getPath()) && file.getName().length()>17)
    	    {     //判断是否为图片文件
    	     imagePathList.add(file.getPath()); //将图片的路径添加到List中
    	    }
    	   } 
    	   return imagePathList; //返回List
    }
    
    
	 /**
	  * Forwards the command to Video only while the stream is running; when stopped the call does
	  * nothing.
	  */
	 public void sendCommand(int cmd)
	 {	 
		 if (capturing)
		 {		 		 		
	       video.sendCommand(cmd, 2);
		 }
	 }
	 

	 
	 /**
	  * Copies the captured file to a fixed name under hairs, so each capture replaces the previous
	  * one there. If the copy fails, this screen stays open and nothing is analysed.
	  */
	 public void handleAutoAnalyze(String fileName)
	 {		 		 
		 // Set before the copy, so a failed copy still leaves it at 1 in memory, though it is not
		 // saved on that path.
		 captureStatus = 1;		
		 		 
		 
		 // A fixed name under userDir/hairs, so each capture overwrites the previous copy.
		 String destFile = userDir+"/hairs/hairscalpstatus2019.jpg";
   	 
	     if (!this.copyFile(fileName, destFile)) return;
    	 
   	 
	     // From here this.fileName names the copy, while the parameter of the same name still
	     // names the original, as the two log lines show.
	     this.fileName = destFile;

		 Log.e("iMVR", "HandleAutoAnalyze->filename:"+fileName);
		 Log.e("iMVR", "HandleAutoAnalyze->g_filename:"+this.fileName);

		 // Saved before the next activity starts, so the new path and captureStatus are already in
		 // the tcf store when ScalpstatusAnalyze is launched.
		 this.saveSettings();
	         
		 this.stopVideo();
		 
		 Intent intent=new Intent();
		 intent.setClass(this,ScalpstatusAnalyze.class);
		 startActivity(intent);
		 
		 // The stream is already stopped here, so the stopVideo call in onDestroy then finds
		 // capturing false and does nothing.
		 this.finish();
		 
	 }
	 
	 /**
	  * Returns the external storage root, or the app's own folder when it is not mounted, plus
	  * "/Download". For example, a root of "/sdcard" gives "/sdcard/Download". Every per-user
	  * folder is built under it.
	  */
	 public String getDownloadDir()//获取目录 
	 { 
		 File sdDir = getFilesDir(); 
		 // getFilesDir is the fallback when external storage is not mounted.
		 boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED); //判断SD卡是否存在 

		 if(sdCardExist)      
		 {                               
			 sdDir = Environment.getExternalStorageDirectory();
			 
		 } 
		  
		 return sdDir.toString()+"/Download"; 	
	 }

	/**
	 * userPhone names the per-user folder; an absent key gives the same default as the field
	 * initializer.
	 */
	private boolean loadUserConfig() {
		  SharedPreferences prefs;
		  prefs = this.getSharedPreferences("tcfuserconfig", MODE_PRIVATE);
		  
		  userPhone = prefs.getString("userphone", "10000");
		  
		return true;
		
	}

	/**
	 * For back or home, stops the stream, opens FuncActivity and finishes this screen; the event
	 * is still passed to super afterwards. Any other key goes to super only.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		 
    	//如果是返回键
    	if(keyCode==KeyEvent.KEYCODE_BACK||keyCode==KeyEvent.KEYCODE_HOME)
    	{
     	  this.stopVideo();
 		 	Intent intent=new Intent();
			intent.setClass(Scalpstatus.this,FuncActivity.class);			
			startActivity(intent);
			
      	   this.finish();
    	}
    	
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Stops the stream if it is still running; when an earlier path already stopped it, the
	 * capturing flag makes this a no-op.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		this.stopVideo();
	}

	   /**
	    * Read by onCreate's result block; index holds a drawable resource id and confirm is
	    * cleared after use.
	    */
	   private int confirm = 0;
	   private int index = 0;
	   private String fileName = "test.jpg";  

	   
	   
		   /**
		    * These five values are only loaded from and saved back to tcf in this class, so each
		    * save keeps them unchanged.
		    */
		   private int group = 0;
	   private int pos = 0;  
	   private int width = 0;  
	   private int high = 0; 
	   private float distance = 0;
	   
	   private String userPhone = "10000";
	   
	   
	   
	   	/**
	   	 * Six metric groups mirrored from tcfhairresult; in this class only the scalp-status group
	   	 * is ever assigned outside loading.
	   	 */
	   	private int exposureLevel = 0;		  
		private int exposureLevelYes = 0;	
	    private int exposureGroup = 0;		  
	    private int exposureWho = 0;	   
		  
	    private int hairDensityLevel = 0;	
	    private int hairDensityLevelYes = 0;
	    private int hairDensityGroup = 0;
	    private int hairDensityWho = 0;
	    
	    private int hairPoreLevel = 0;		  
		private int hairPoreLevelYes = 0;	
		private int hairPoreGroup = 0;		  
		private int hairPoreWho = 0;	   	   
		
		private int hairThicknessLevel = 0;		  
		private int hairThicknessLevelYes = 0;	
		private int hairThicknessGroup = 0;		  
		private int hairThicknessWho = 0;	 
		
		private int kerationLevel = 0;		  
		private int kerationLevelYes = 0;		  
		private int kerationGroup = 0;		  
		private int kerationWho = 0;	 	
			  
		
		private int scalpStatusLevel = 0;		  
		private int scalpStatusLevelYes = 0;		  
		private int scalpStatusGroup = 0;	
		private int scalpStatusWho = 0;	
		
		
		/**
		 * Locale code from tcflanguageconfig, set by loadLanguageConfig and read by applyLanguage;
		 * separate from the language field.
		 */
		private int languageConfig = 0;
		
		/**
		 * Filled by loadWifiConfig from tcfcamera; onCreate reads wifiMode.
		 */
		private int cameraType = 0;		
		private String wifiIp = null;		
		private String wifiSsid = null;		
		private String wifiPassword = null;		
		private int wifiChannel = 6;	  
		private int wifiMode = 0;
		private int wifiFindDevice = 0;


}
