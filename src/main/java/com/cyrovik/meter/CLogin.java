/*
 * Gates entry to MainActivity behind a one-time consent flag kept in the "is" shared preferences.
 * onCreate shows the layout, hides the action bar and calls showPrivacyIfNeeded, which either
 * opens a consent dialog that cannot be dismissed or goes straight to MainActivity. onClickAgree
 * stores the flag and moves on, while showPolicyDialog shows an asset text file in a dialog sized
 * to the screen. The editor field is set only in showPrivacyIfNeeded, so that call must run before
 * onClickAgree.
 */
package com.cyrovik.meter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

public class CLogin extends Activity {
    SharedPreferences.Editor editor;

    /**
     * Decodes the stream as UTF-8 line by line and adds "\n" after each line, so "a\r\nb" becomes
     * "a\nb\n". An empty stream gives "", and a read error returns the text read up to that point.
     */
    public static String readStream(InputStream is) {
        InputStreamReader reader = null;
        try {
            reader = new InputStreamReader(is, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        BufferedReader bufferedReader = new BufferedReader(reader);
        StringBuffer sb = new StringBuffer("");
        String line;
        try {
            while ((line = bufferedReader.readLine()) != null) {
                sb.append(line);
                sb.append("\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    private void showPrivacyIfNeeded() {
        SharedPreferences spf = getSharedPreferences("is", Context.MODE_PRIVATE);
        // The default of true means a missing key counts as a first run.
        boolean firstRun = spf.getBoolean("isfer", true);
        // Kept for onClickAgree, which writes through this editor.
        editor = spf.edit();
        if (firstRun) showPrivacyDialog();
        else {
            Intent intent = new Intent();
            intent.setClass(CLogin.this, MainActivity.class);
            startActivity(intent);
            // Finishing removes this screen from the back stack, so Back from MainActivity does
            // not return here.
            finish();
        }
    }
    private void showPrivacyDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.dialog_privacy_show2, null);
        builder.setView(view);
        TextView okButton = view.findViewById(R.id.but_ok);
        TextView returnButton = view.findViewById(R.id.but_return);
        TextView privacyPolicy = view.findViewById(R.id.YinSi);
        TextView userAgreement = view.findViewById(R.id.YongHu);
        // With cancel turned off, Back and taps outside the dialog do nothing, so the user has to
        // choose a button.
        builder.setCancelable(false);
        builder.create();

        final AlertDialog finalDialog = builder.show();
        // Clearing the decor background leaves only the inflated layout's own drawing visible.
        finalDialog.getWindow().getDecorView().setBackground(null);
        okButton.setOnClickListener(new AgreeClickListener(this));
        returnButton.setOnClickListener(new LoginCloseListener(this));
        privacyPolicy.setOnClickListener(new LoginPrivacyPolicyListener(this));
        userAgreement.setOnClickListener(new LoginUserAgreementListener(this));
    }

    public String readAssetText(String name) {
        // Try-with-resources closes the asset stream, and a missing asset ends in the catch, which
        // returns null.
        try (InputStream is = getAssets().open(name)) {
            return readStream(is);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
    AlertDialog m_Dialog;
    public void showPolicyDialog(String assetFileName) {
        String content = readAssetText(assetFileName);
        View contentView = LayoutInflater.from(this).inflate(
                R.layout.dialog_privacy_show, null);
        TextView titleTV = (TextView) contentView.findViewById(R.id.tv_title);
        TextView contentTV = (TextView) contentView.findViewById(R.id.tv_content);

        titleTV.setText("个人信息保护指引");
        contentTV.setText(content);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(contentView);

        // Holds the most recently shown policy dialog.
        m_Dialog  = builder.show();

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The window only exists once show has run, so sizing happens after it.
        android.view.WindowManager.LayoutParams p = m_Dialog.getWindow().getAttributes();  //获取对话框当前的参数值
        // Multiplying before dividing keeps integer precision, so a 1080x2340 screen gives 864
        // wide and 1170 high.
        p.width = dm.widthPixels * 4 / 5;    //宽度为屏幕宽度的4/5
        p.height = dm.heightPixels * 1 / 2;    //高度为屏幕高度的1/2

        m_Dialog.getWindow().setAttributes(p);     //设置生效
        m_Dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent); //设置对话框背景为透明

    }

    public void onClickAgree(View view) {
        editor.putBoolean("isfer", false);
        // commit writes synchronously, so the flag is stored before MainActivity starts.
        editor.commit();
        Intent intent = new Intent();
        intent.setClass(CLogin.this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    public void onClickDisagree(View view) {
        // The flag is left unchanged, so the consent dialog appears again on the next launch.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.login_main);
        getActionBar().hide();
        showPrivacyIfNeeded();
    }
}
