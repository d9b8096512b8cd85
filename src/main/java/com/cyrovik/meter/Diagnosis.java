/*
 * Capture screen: onCreate sets a fullscreen landscape window, applies the saved language, binds
 * the views, creates per-user folders under Download, builds a Video on the SurfaceView and starts
 * it connecting on a background thread. Images are kept in numbered page folders: loadFolder(page)
 * points currentPath and the Video's save path at that folder, then listImages() collects its .jpg
 * and .bmp files and ImageAdapter turns them into 240x180 thumbnails for the list. The recording
 * flag pairs startRecording() with stopRecording(), which onDestroy and the Back/Home key call.
 * Every listener is handed this activity and works on its fields.
 */
package com.cyrovik.meter;

import android.annotation.SuppressLint;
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
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.cf.cf685.Video;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class Diagnosis extends Activity {

    /**
     * Created in onCreate with the SurfaceView, handler and basePath; every method that calls it,
     * such as loadFolder and startRecording, must run after onCreate.
     */
    public Video video;

    public SurfaceView surfaceView;

    boolean recording = false;

    /**
     * Download folder plus "/" + userPhone + "/", e.g. ".../Download/10000/" with the default
     * phone; pages 1 to 5 are subfolders of it.
     */
    public String basePath;

    public Button captureButton, deleteButton, analyseButton, backButton, mainButton, mfSelectButton, mfButton;
    public Button shineCaptureTButton;
    public Button shineCaptureUButton;
    public Button moistureAnalyseButton;
    public Button shineMoistureButton;
    public Button shineOilButton;
    public Button mfPlusButton;
    public Button mfMinusButton;

    public ImageView screenshotView;

    /**
     * Number of entries in imagePaths; ImageAdapter loops to it, so loadFolder sets it before
     * building the adapter.
     */
    public int totalFiles = 0;
    ImageAdapter adapter;
    /**
     * Reused for every file in loadItems; rawBitmap is recycled as soon as it is scaled, so only
     * scaledBitmap holds live pixels.
     */
    Bitmap rawBitmap = null, scaledBitmap = null;
    /**
     * Static, so it is shared by all instances and keeps the last folder listed even after this
     * activity ends.
     */
    public static List<String> imagePaths;
    int pageIndex = 0;

    /**
     * Set in onCreate to 400x300 dp in pixels, e.g. 800x600 at density 2.0.
     */
    public int thumbWidth = 0, thumbHeight = 0;

    /**
     * Null until loadFolder runs; listImages reads it, so loadFolder must be called first.
     */
    public String currentPath = null;

    /**
     * Runs on a worker thread, so the 200 ms sleep never blocks the UI thread. Any exception from
     * the sleep or from video.connect() is only printed.
     */
    private class DelayedVideoRunnable implements Runnable {
        @Override
        public void run() {
            try {
                Thread.sleep(200);
                video.connect();
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * startVideo runs this on a new thread, which in turn starts DelayedVideoRunnable on another,
     * so connect() never runs on the UI thread.
     */
    private class LaunchRunnable implements Runnable {
        @Override
        public void run() {
            new Thread(new DelayedVideoRunnable()).start();
        }
    }

    String deviceIp = "192.168.1.1";

    /**
     * Builds every thumbnail in its constructor, one map per file under keys "img" and "title",
     * and hands the bitmaps to the ListView.
     */
    public class ImageAdapter extends BaseAdapter {
        public ImageAdapter(Context c) {
            mInflater = LayoutInflater.from(c);
            loadItems();
        }

        public final class ViewHolder {
            public ImageView thumb;
        }

        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public Object getItem(int position) {
            return mData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Indexes imagePaths from 0 to totalFiles-1, so both must describe the same folder; a file
         * that fails to decode still gets a row, with a null image.
         */
        private void loadItems() {
            mData = new ArrayList<Map<String, Object>>();

            for (int i = 0; i < totalFiles; i++) {
                Map<String, Object> map = new HashMap<String, Object>();
                String path = imagePaths.get(i);
                BitmapFactory.Options options = new BitmapFactory.Options();
                // BitmapFactory treats values below 1 as 1, so every file is decoded at full size
                // before being shrunk.
                options.inSampleSize = 0;
                rawBitmap = BitmapFactory.decodeFile(path, options);
                scaledBitmap = null;
                if (rawBitmap != null) {
                    // Always 240x180 regardless of the source shape; a 1600x900 photo is squeezed
                    // to 4:3.
                    scaledBitmap = Bitmap.createScaledBitmap(rawBitmap, 240, 180, true);
                    rawBitmap.recycle();
                }
                map.put("img", scaledBitmap);
                map.put("title", getFileName(imagePaths.get(i)));
                mData.add(map);
            }
        }

        // Returns the part of the path after the last '/'.
        public String getFileName(String pathandname) {
            // A null path is returned as is.
            if (pathandname != null) {
                int start = pathandname.length();
                int i = 0, e = start - 1;
                // Walks back from the last character, counting characters until a '/': for
                // "/a/b.jpg" (length 8) it stops at e=2 with i=5, and substring(3) gives "b.jpg".
                while (e > 0 && pathandname.charAt(e) != '/') {
                    i++;
                    e--;
                }
                pathandname = pathandname.substring(start - i);
            }
            return pathandname;
        }

        /**
         * Re-reads imagePaths and totalFiles and rebuilds all thumbnails, so update those first.
         */
        public void refresh() {
            loadItems();
            notifyDataSetChanged();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Only logs when asked for a row at or past totalFiles; the row is still built below
            // from mData.
            if (position + 1 > totalFiles) {
                Log.e("iMVR", "position:" + position + "totolfile:" + totalFiles + "convertView:" + convertView);
            }
            // A recycled row already carries its ViewHolder in the tag, which saves a findViewById
            // per row; new rows are inflated and tagged.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.vlisttcf, null);
                holder.thumb = (ImageView) convertView.findViewById(R.id.img);
                convertView.setTag(holder);
            }
            else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Rows show only the bitmap; the "title" entry is not displayed here.
            holder.thumb.setImageBitmap((Bitmap) mData.get(position).get("img"));
            return convertView;
        }

        private LayoutInflater mInflater;

        private List<Map<String, Object>> mData;
    }

    /**
     * Order matters: currentPath must be set before listImages reads it, and imagePaths and
     * totalFiles before ImageAdapter loads. Page 3 with basePath ".../Download/10000/" gives
     * ".../Download/10000/3/", which also becomes the Video's save folder. A new adapter replaces
     * the old one each call.
     */
    final void loadFolder(int page) {
        currentPath = basePath + Integer.toString(page) + "/";
        Log.e("iMVR", "g_path--->:" + currentPath);

        video.setSavePath(currentPath);
        imagePaths = listImages();
        totalFiles = imagePaths.size();
        Log.e("iMVR", "totalfile--->:" + totalFiles);
        adapter = new ImageAdapter(getApplicationContext());
        catalogList.setAdapter(adapter);
    }

    /**
     * Handed to the Video in onCreate; it is a field initializer, so it exists before onCreate
     * builds the Video.
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new MediaScanHandler(this);

    /**
     * Sends the given mode through the Video with a fixed second argument of 2.
     */
    final void setCameraMode(int cameramode) {
        video.sendCommand(cameramode, 2);
    }

    /**
     * Filled by readWifiConfig; within this class only wifiMode is used afterwards, by onCreate.
     */
    private int cameraType = 0;
    private String wifiIp = null;
    private String wifiSsid = null;
    private String wifiPassword = null;
    private int wifiChannel = 6;
    private int wifiMode = 0;
    private int wifiFindDevice = 0;

    /**
     * Reads the "tcfcamera" preferences; each missing key falls back to the default shown, so a
     * fresh install gets wifiMode 0 and onCreate skips the device search. Always returns true.
     */
    private boolean readWifiConfig() {
        SharedPreferences mySharedPreference = getSharedPreferences("tcfcamera", MODE_PRIVATE);

        cameraType = mySharedPreference.getInt("cameratype", 0);
        wifiIp = mySharedPreference.getString("wifiip", "192.168.1.1");
        wifiSsid = mySharedPreference.getString("wifissid", "mlg001");
        wifiPassword = mySharedPreference.getString("wifipwd", "88888888");
        wifiChannel = mySharedPreference.getInt("wifichannel", 6);
        wifiMode = mySharedPreference.getInt("wifimode", 0);
        wifiFindDevice = mySharedPreference.getInt("wififinddevice", 0);
        return true;
    }

    private int spareCounter = 0;

    /**
     * The flag makes repeated calls harmless. video.openStream() and video.startPlay() run only
     * on the first call after a stop.
     */
    final void startRecording() {
        if (!recording) {
            recording = true;
            video.openStream();
            video.startPlay();
        }
    }

    /**
     * Mirrors startRecording(): video.stopPlay() and video.closeStream() run only while
     * recording. The flag is cleared after both calls.
     */
    final void stopRecording() {
        if (recording) {
            video.stopPlay();
            video.closeStream();

            recording = false;
        }
    }

    /**
     * Keeps .jpg and .bmp files whose names exceed 17 characters; the list order is whatever
     * listFiles returns, which File does not guarantee to be sorted.
     */
    final List<String> listImages() {
        List<String> images = new ArrayList<String>();

        File[] fs = new File(currentPath).listFiles();
        for (int i = 0; i < fs.length; i++) {
            File f = fs[i];
            if (isImageFile(f.getPath()) && (f.getName().length() > 17)) {
                images.add(f.getPath());
            }
        }
        return images;
    }

    @SuppressLint("DefaultLocale")
    private boolean isImageFile(String path) {
        // The extension is the text after the last '.', lowercased, so "X.JPG" matches; with no
        // '.' lastIndexOf gives -1 and the whole path is compared.
        String lastName = path.substring(path.lastIndexOf(".") + 1, path.length()).toLowerCase();
        return (lastName.equals("jpg") || lastName.equals("bmp"));
    }

    /**
     * Names the per-user folder under Download; "10000" when no phone has been saved.
     */
    private String userPhone = "10000";
    private int languageIndex = 0;

    /**
     * A missing "language" key yields 1, which applyLocale maps to simplified Chinese.
     */
    private boolean readLanguageConfig() {
        SharedPreferences mySharedPreference = getSharedPreferences("tcflanguageconfig", MODE_PRIVATE);

        languageIndex = mySharedPreference.getInt("language", 1);
        return true;
    }

    /**
     * Reads "userphone" from "tcfuserconfig"; always returns true.
     */
    private boolean readUserPhone() {
        SharedPreferences mySharedPreference = getSharedPreferences("tcfuserconfig", MODE_PRIVATE);

        userPhone = mySharedPreference.getString("userphone", "10000");

        return true;
    }

    /**
     * Adds 0.5 before truncating to round to nearest: 400 dp at density 1.5 gives 600.5, so 600;
     * 300 dp at 2.625 gives 788.0, so 788.
     */
    public int dpToPx(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5F);
    }

    /**
     * Decodes twice. The first pass reads only the source size, and the second decodes the pixels,
     * subsampled no smaller than width x height, which are then scaled to exactly width x height.
     * Returns null when the file can't be decoded.
     */
    public Bitmap decodeScaledBitmap(String filePath, int width, int height) {
        Bitmap scaledBitmap = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;

        BitmapFactory.decodeFile(filePath, options);

        int srcWidth = options.outWidth;
        int srcHeight = options.outHeight;

        Log.e("iMVR", "width:" + srcWidth + "height:" + srcHeight);
        options.inJustDecodeBounds = false;

        // The smaller ratio, truncated: 1600x1200 into 400x300 gives min(4.0, 4.0) = 4, 1000x1200
        // gives min(2.5, 4.0) = 2. A source smaller than the target gives 0, which the decoder
        // treats as 1.
        options.inSampleSize = (int) Math.min((float) srcWidth / width, (float) srcHeight / height);

        Bitmap originalBitmap = BitmapFactory.decodeFile(filePath, options);
        if (originalBitmap == null) {
            return null;
        }
        // createScaledBitmap stretches to the exact size, so a source with another aspect ratio is
        // distorted.
        scaledBitmap = Bitmap.createScaledBitmap(originalBitmap, width, height, true);
        return scaledBitmap;
    }

    public static int selectedPosition;

    /**
     * Updates this activity's resources from the saved language index; onCreate calls it before
     * setContentView so the layout is inflated with the chosen strings.
     */
    private void applyLocale(Context context) {

        Resources resources = getResources();
        Locale locale;
        readLanguageConfig();
        Log.e("iMVR", "g_english:" + languageIndex);

        Configuration configuration = resources.getConfiguration();

        DisplayMetrics dm = resources.getDisplayMetrics();

        // Indexes 0 to 4 pick a fixed locale; any other saved value uses the device default.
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

        default:
            locale = Locale.getDefault();
            break;

        }

        configuration.locale = locale;

        Log.e("iMVR", "configuration==" + configuration.locale);

        resources.updateConfiguration(configuration, dm);
    }

    /**
     * Builds the path as the external storage root plus "/Download". The root is looked up only
     * when storage is mounted and writable; otherwise the app's own folder stands in for it.
     */
    public String getDownloadDir() {
        File externalStorageDir = getFilesDir();
        boolean externalStorageAvailable = false;
        boolean externalStorageWriteable = false;
        String state = Environment.getExternalStorageState();

        if (Environment.MEDIA_MOUNTED.equals(state)) {
            externalStorageAvailable = externalStorageWriteable = true;
        }
        else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
            externalStorageAvailable = true;
            externalStorageWriteable = false;
        }
        else {
            externalStorageAvailable = externalStorageWriteable = false;
        }

        if (externalStorageAvailable && externalStorageWriteable) {
            externalStorageDir = Environment.getExternalStorageDirectory();
        }
        return externalStorageDir.toString() + "/Download";
    }
    
    /**
     * Thumbnail list; loadFolder gives it a fresh adapter each time.
     */
    ListView catalogList;
    
    /**
     * Pores, spots, wrinkles and UV each have a plain and a standard checkbox, keratin a plain and
     * a simple one; updateProgramViews shows the plain one and hides its twin.
     */
    public CheckBox 
    poresCheckBox, 
    standardPoresCheckBox, 
    spotsCheckBox, 
    standardSpotsCheckBox,
    wrinklesCheckBox, 
    standardWrinklesCheckBox, 
    uvCheckBox, 
    standardUvCheckBox,
    keratinCheckBox,
    keratinSimpleCheckBox;

    /**
     * Programs 1 to 5 each leave one type as it is and switch the other four to their plain
     * checkbox: 1 skips pores, 2 spots, 3 wrinkles, 4 UV, 5 keratin. Program 0 and any other value
     * change nothing, and untouched views keep their earlier visibility.
     */
    void updateProgramViews(int program) {
        switch (program) {
        case 0:
            break;
        case 1:
            spotsCheckBox.setVisibility(View.VISIBLE);
            standardSpotsCheckBox.setVisibility(View.GONE);
            wrinklesCheckBox.setVisibility(View.VISIBLE);
            standardWrinklesCheckBox.setVisibility(View.GONE);
            uvCheckBox.setVisibility(View.VISIBLE);
            standardUvCheckBox.setVisibility(View.GONE);
            keratinCheckBox.setVisibility(View.VISIBLE);
            keratinSimpleCheckBox.setVisibility(View.GONE);
            break;
        case 2:
            poresCheckBox.setVisibility(View.VISIBLE);
            standardPoresCheckBox.setVisibility(View.GONE);
            wrinklesCheckBox.setVisibility(View.VISIBLE);
            standardWrinklesCheckBox.setVisibility(View.GONE);
            uvCheckBox.setVisibility(View.VISIBLE);
            standardUvCheckBox.setVisibility(View.GONE);
            keratinCheckBox.setVisibility(View.VISIBLE);
            keratinSimpleCheckBox.setVisibility(View.GONE);
            break;
        case 3:
            poresCheckBox.setVisibility(View.VISIBLE);
            standardPoresCheckBox.setVisibility(View.GONE);
            spotsCheckBox.setVisibility(View.VISIBLE);
            standardSpotsCheckBox.setVisibility(View.GONE);
            uvCheckBox.setVisibility(View.VISIBLE);
            standardUvCheckBox.setVisibility(View.GONE);
            keratinCheckBox.setVisibility(View.VISIBLE);
            keratinSimpleCheckBox.setVisibility(View.GONE);
            break;
        case 4:
            poresCheckBox.setVisibility(View.VISIBLE);
            standardPoresCheckBox.setVisibility(View.GONE);
            spotsCheckBox.setVisibility(View.VISIBLE);
            standardSpotsCheckBox.setVisibility(View.GONE);
            wrinklesCheckBox.setVisibility(View.VISIBLE);
            standardWrinklesCheckBox.setVisibility(View.GONE);
            keratinCheckBox.setVisibility(View.VISIBLE);
            keratinSimpleCheckBox.setVisibility(View.GONE);
            break;
        case 5:
            poresCheckBox.setVisibility(View.VISIBLE);
            standardPoresCheckBox.setVisibility(View.GONE);
            spotsCheckBox.setVisibility(View.VISIBLE);
            standardSpotsCheckBox.setVisibility(View.GONE);
            wrinklesCheckBox.setVisibility(View.VISIBLE);
            standardWrinklesCheckBox.setVisibility(View.GONE);
            uvCheckBox.setVisibility(View.VISIBLE);
            standardUvCheckBox.setVisibility(View.GONE);
            break;
        }
    }
    
    /**
     * Deletes children before their directory, since File.delete() fails on a non-empty directory.
     * Returns true whenever the file existed, whatever the delete calls returned.
     */
    public boolean deleteRecursive(File file) {
        if (file.exists()) {
            if (file.isFile()) {
                file.delete();
            }
            else if (file.isDirectory()) {
                File[] files = file.listFiles();

                for (int i = 0; i < files.length; i++) {
                    deleteRecursive(files[i]);
                }
            }
            // Runs for files too, after the delete above; that second call just returns false.
            file.delete();
            return true;
        }
        else {
            return false;
        }
    }

    // Starts the video stream on a background thread after a short delay.
    private void startVideo() {
        new Thread(new LaunchRunnable()).start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature must come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        applyLocale(getApplicationContext());

        setContentView(R.layout.activity_diagnosis_take_picturetcf);

        poresCheckBox = (CheckBox) findViewById(R.id.btn_pores);
        standardPoresCheckBox = (CheckBox) findViewById(R.id.btn_standard_pores);
        spotsCheckBox = (CheckBox) findViewById(R.id.btn_spots);
        standardSpotsCheckBox = (CheckBox) findViewById(R.id.btn_standard_spots);
        wrinklesCheckBox = (CheckBox) findViewById(R.id.btn_wrinkles);
        standardWrinklesCheckBox = (CheckBox) findViewById(R.id.btn_standard_wrinkles);
        uvCheckBox = (CheckBox) findViewById(R.id.btn_uv);
        standardUvCheckBox = (CheckBox) findViewById(R.id.btn_standard_uv);
        keratinCheckBox = (CheckBox) findViewById(R.id.btn_keratin);
        keratinSimpleCheckBox = (CheckBox) findViewById(R.id.btn_keratin_simple);
        
        shineCaptureTButton = (Button) findViewById(R.id.btn_shine_capture_t);
        shineCaptureUButton = (Button) findViewById(R.id.btn_shine_capture_u);
        moistureAnalyseButton = (Button) findViewById(R.id.btn_moisture_analyse);
        shineMoistureButton = (Button) findViewById(R.id.btn_shine_moisture);
        shineOilButton = (Button) findViewById(R.id.btn_shine_oil);
        
        mfPlusButton = (Button) findViewById(R.id.btn_mf_plus);
        mfSelectButton = (Button) findViewById(R.id.btn_mf_select);
        mfMinusButton = (Button) findViewById(R.id.btn_mf_minus);
        mfButton = (Button) findViewById(R.id.btn_mf);

        captureButton = (Button) findViewById(R.id.btn_capture);
        deleteButton = (Button) findViewById(R.id.btn_delete);
        
        analyseButton = (Button) findViewById(R.id.btn_analyse);
        backButton = (Button) findViewById(R.id.btn_to_back);
        mainButton = (Button) findViewById(R.id.btn_to_main);

        screenshotView = (ImageView) findViewById(R.id.image_screenshot);
        // Thumbnail size in pixels; dpToPx needs the display metrics, which are read here in
        // onCreate.
        thumbWidth = dpToPx(getApplicationContext(), 400);
        thumbHeight = dpToPx(getApplicationContext(), 300);
        catalogList = (ListView) findViewById(R.id.ListView_catalog);

        surfaceView = (SurfaceView) findViewById(R.id.surfaceView1);
        surfaceView.setFocusable(true);
        surfaceView.setFocusableInTouchMode(true);
        surfaceView.setVisibility(View.VISIBLE);

        // userPhone must be read before basePath is built from it.
        readUserPhone();
        basePath = getDownloadDir() + "/" + userPhone + "/";
        File dir = new File(basePath);
        if (!dir.exists()) dir.mkdirs();
        // Creates page folders 1 to 5; i stops before 6. loadFolder(page) points at these.
        for (int i = 1; i < 6; i++) {
            String folderPath = getDownloadDir() + "/" + userPhone + "/" + Integer.toString(i);
            dir = new File(folderPath);
            if (!dir.exists()) dir.mkdirs();
        }
        video = new Video(surfaceView, handler, basePath, "192.168.1.1");
        video.setSaveEnabled(true);

        // Only wifiMode from the saved config is used here; a non-zero mode switches the Video and
        // runs a device search, and any result other than 1 shows a centered toast.
        readWifiConfig();
        if (wifiMode != 0) {
            video.setWifiMode(wifiMode);

            if (video.findDevice() == 1) Log.e("iMVR", "Find device ok!");
            else {
                Toast toast = Toast.makeText(getApplicationContext(), "Router Mode: No Device!", Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        }

        // Returns at once; connect() runs about 200 ms later on a worker thread, so onCreate goes
        // on without waiting for the connection.
        startVideo();
        // Each listener receives this activity and works on its public and package fields
        // directly.
        catalogList.setOnItemClickListener(new DiagnosisItemClickListener(this));
        screenshotView.setOnClickListener(new DiagnosisToggleListener(this));

        poresCheckBox.setOnCheckedChangeListener(new DiagnosisPoresCheckListener(this));
        spotsCheckBox.setOnCheckedChangeListener(new DiagnosisSpotsCheckListener(this));
        wrinklesCheckBox.setOnCheckedChangeListener(new DiagnosisWrinklesCheckListener(this));
        uvCheckBox.setOnCheckedChangeListener(new DiagnosisUvCheckListener(this));
        keratinCheckBox.setOnCheckedChangeListener(new DiagnosisKeratinCheckListener(this));
        
        shineCaptureTButton.setOnClickListener(new DiagnosisShineCaptureTListener(this));
        shineCaptureUButton.setOnClickListener(new DiagnosisShineCaptureUListener(this));
        moistureAnalyseButton.setOnClickListener(new DiagnosisMoistureAnalyseListener(this));
        shineMoistureButton.setOnClickListener(new DiagnosisShineMoistureListener(this));
        shineOilButton.setOnClickListener(new DiagnosisShineOilListener(this));
        mfPlusButton.setOnClickListener(new DiagnosisPlusListener(this));
        mfSelectButton.setOnClickListener(new DiagnosisSelectListener(this));
        mfMinusButton.setOnClickListener(new DiagnosisMinusListener(this));
        mfButton.setOnClickListener(new DiagnosisShowPhotoListener(this));
        captureButton.setOnClickListener(new DiagnosisCaptureListener(this));
        deleteButton.setOnClickListener(new DiagnosisDeleteListener(this));
        analyseButton.setOnClickListener(new DiagnosisAnalyzeListener(this));
        backButton.setOnClickListener(new DiagnosisBackListener(this));
        mainButton.setOnClickListener(new DiagnosisMainListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Home and the system end the screen without onKeyDown: recording stops here too.
        stopRecording();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Stops the stream, opens MainActivity and finishes; the key is still passed on to
        // super.onKeyDown afterwards.
        if ((keyCode == KeyEvent.KEYCODE_BACK) || (keyCode == KeyEvent.KEYCODE_HOME)) {
            Log.e("iMVR", "stop video");
            stopRecording();

            Intent intent = new Intent();
            intent.setClass(Diagnosis.this, com.cyrovik.meter.MainActivity.class);
            startActivity(intent);

            this.finish();
        }

        return super.onKeyDown(keyCode, event);
    }
}
