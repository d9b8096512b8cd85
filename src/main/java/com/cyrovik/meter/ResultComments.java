/*
 * Shows the saved result comments on a full-screen landscape page and keeps them in the
 * tcfresultcomments preferences. onCreate applies the saved language, loads the stored text into
 * the comments view and hands the close and save buttons to listener classes. saveComments writes
 * whatever the resultComments field holds, so that field has to carry the edited text first.
 */
package com.cyrovik.meter;

import android.app.Activity;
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
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import java.util.Locale;

public class ResultComments extends Activity  {
    /**
     * Saved language choice, mapped by applyLocale the same way as in Register.
     */
    private int     languageIndex = 0;
    public Button   closeButton;
    public Button   saveButton;
    public TextView commentsEdit;

    /**
     * Stays null until loadComments runs, which gives "" when nothing was saved.
     */
    String resultComments = null;

    /**
     * Sets this activity's resource locale: 0 English, 1 simplified Chinese, 2 traditional
     * Chinese, 3 Japanese, 4 French, any other value the device default.
     */
    private void applyLocale(Context context) {

        Resources resources = getResources();

        loadLanguage();

        Log.e("iMVR","g_english:"+languageIndex);
        Configuration configuration = resources.getConfiguration();
        DisplayMetrics dm = resources.getDisplayMetrics();

        switch(languageIndex){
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

        Log.e("iMVR","configuration=="+configuration.locale);
        resources.updateConfiguration(configuration, dm);
    }

    private boolean loadLanguage(){

        SharedPreferences  settings = getSharedPreferences("tcflanguageconfig",
                android.content.Context.MODE_PRIVATE);

        // Defaults to 1, simplified Chinese, when nothing is saved.
        languageIndex = settings.getInt("language", 1);

        return true;
    }

    private boolean loadComments(){

        SharedPreferences  settings = getSharedPreferences("tcfresultcomments",
                android.content.Context.MODE_PRIVATE);

        resultComments = settings.getString("resultcomments", "");

        return true;
    }

    /**
     * Commits synchronously and always returns true; a null resultComments removes the key, which
     * loadComments then reads back as "".
     */
    final boolean saveComments() {
        SharedPreferences settings = getSharedPreferences("tcfresultcomments",
                android.content.Context.MODE_PRIVATE);
        SharedPreferences.Editor dataPreferencesEditor = settings.edit();

        dataPreferencesEditor.putString("resultcomments", resultComments);

        dataPreferencesEditor.commit();

        return true;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);//设置没有标题
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);//设置全屏


        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE); //改变屏幕显示
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Applied before setContentView so the dialog layout gets the chosen language's strings.
        applyLocale(getApplicationContext());
        setContentView(R.layout.activity_dialog_commentstcf);

        loadComments();

        closeButton = (Button) findViewById(R.id.btn_dialog_close);
        saveButton = (Button) findViewById(R.id.btn_dialog_save);

        commentsEdit = (TextView)findViewById(R.id.edit_comments);
        commentsEdit.setText(resultComments);

        closeButton.setOnClickListener(new ResultCommentsCloseListener(this));

        saveButton.setOnClickListener(new ResultCommentsSaveListener(this));

    }

    /**
     * Opens DetectResult and finishes on Back or Home, but unlike Register it still passes the key
     * on to super instead of returning true.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if(keyCode == KeyEvent.KEYCODE_BACK|| keyCode == KeyEvent.KEYCODE_HOME)
        {
            Intent intent = new Intent();
            intent.setClass(this, DetectResult.class);
            startActivity(intent);
            finish();
        }

        return super.onKeyDown(keyCode, event);
    }
}
