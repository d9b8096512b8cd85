/*
 * Manages a list of customer records, each with phone, name, email, weixin, gender code, age,
 * address, date and detail. The records are stored as one JSON file and mirrored into nine
 * parallel lists that share an index. onCreate picks the file from a saved number and moves a copy
 * out of shared storage if there is one. It writes one default record when no file exists, then
 * parseUsers fills the lists and the spinner, and the saved phone picks which record fills the
 * form. saveUsers turns the lists back into the same JSON shape and overwrites the file, and a
 * file that fails to parse is replaced through rotateUserFile.
 */
package com.cyrovik.meter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Environment;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Register extends Activity {

    private Spinner        spinner;
    private RadioGroup genderGroup;

    /**
     * Built over the phones list, so spinner position i shows phones.get(i) and lines up with
     * index i of every other record list.
     */
    ArrayAdapter<String> adapter;

    public EditText phoneInput;
    public  EditText nameInput;
    public  EditText emailInput;
    public  EditText weixinInput;
    public  EditText ageInput;
    public  EditText addressInput;
    public  EditText dateInput;
    public  EditText detailInput;

    /**
     * Nine parallel lists, one per record field; position i in each belongs to the same record, so
     * an add or remove has to touch all nine to keep buildUserJson and showUser reading matching
     * entries.
     */
    List<String> phones;
    List<String> names;
    List<String> emails;
    List<String> weixins;
    /**
     * Gender codes as read from the "male" key; showUser maps "0" to the man button and any other
     * value to women.
     */
    List<String> genders;
    List<String> ages;
    List<String> addresses;
    List<String> dates;
    List<String> details;

    ArrayList<String> stringList = new ArrayList<String>();
    ArrayList<Object>   objectList = new ArrayList<Object>();

    /**
     * Record count as read from the JSON "count" field, not the lists' size; buildUserJson,
     * saveUsers and selectUser rely on it, and findUserIndexByPhone overwrites it each time it
     * parses.
     */
    int count;
    /**
     * "0" is the code showUser maps to the man button.
     */
    String defaultGender = "0";
    int selectedIndex = 0;

    /**
     * Number in the record file's name, mrkjason<fileNo>.txt; kept in the mrkfileno preferences so
     * the next start opens the same file.
     */
    int fileNo = 0;

    // The customer records are kept in the app's own folder, which other apps can't read;
    // both are set in onCreate, once the folder is known.
    public String userDir;
    public String    userFilePath;
    /**
     * Phone of the record to show at start; the default 10000 equals the phone in defaultUserJson,
     * so a fresh install selects that placeholder record.
     */
    String userPhone = "10000";

    int screenHeight;
    int screenWidth;

    AlertDialog dialog;
    SharedPreferences.Editor prefsEditor;

    /**
     * Saved language choice, 0 to 4 mapped in applyLocale; any other value falls back to the
     * device locale.
     */
    private int languageIndex = 0;
    /**
     * Overwrites the locale in this activity's resource configuration from the saved language: 0
     * English, 1 simplified Chinese, 2 traditional Chinese, 3 Japanese, 4 French, anything else
     * the device default. It has to run before setContentView so the layout is inflated with that
     * locale's strings.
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

    /**
     * Parses the text again and returns the position of the first record whose phone equals
     * findPhone exactly, or -1 when none matches or the text doesn't parse; duplicate phones
     * resolve to the lowest index. It also resets count from the "count" field as a side effect.
     */
    final int findUserIndexByPhone(String jsonStr,String findPhone) {
        JSONObject json;
        int index = -1;

        try {
            json = new JSONObject(jsonStr);
            count = json.getInt("count");

            Log.e("iMVR","count:"+count);

            json = new JSONObject(jsonStr);

            JSONArray jsonArray = json.getJSONArray("User");

            for(int i=0;i<jsonArray.length();i++){
                JSONObject object=jsonArray.getJSONObject(i);
                String phone = object.getString("phone");
                if(phone.equals(findPhone)){
                    index = i;
                    break;
                }

            }


        } catch (JSONException e) {
            System.out.println("Jsons parse error !");
            e.printStackTrace();
        }

        return index;
    }

    /**
     * Reads the whole stream as UTF-8 text and ends every line, the last one included, with a
     * newline; a read error is printed and the text read so far is returned. The stream is left
     * open for the caller to close.
     */
    public static String readStream(InputStream is) {
        InputStreamReader isr=null;
        try {
            isr = new InputStreamReader(is, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        BufferedReader bufferedReader = new BufferedReader(isr);
        String nextLine = "";
        StringBuffer stringBuffer = new StringBuffer("");
        try {
            while ((nextLine = bufferedReader.readLine()) != null) {
                stringBuffer.append(nextLine);
                stringBuffer.append("\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuffer.toString();
    }

    /**
     * Fills the form from record nIndex of the parallel lists, which must be below their size. A
     * negative index clears the text fields but leaves the gender buttons and spinner as they are.
     */
    void showUser(int nIndex){
        if(nIndex >= 0){
            phoneInput.setText(phones.get(nIndex));
            nameInput.setText(names.get(nIndex));
            emailInput.setText(emails.get(nIndex));
            weixinInput.setText(weixins.get(nIndex));

            if(genders.get(nIndex).equals("0")){
                genderGroup.check(R.id.man);
            }else{
                genderGroup.check(R.id.women);
            }

            ageInput.setText(ages.get(nIndex));
            addressInput.setText(addresses.get(nIndex));
            dateInput.setText(dates.get(nIndex));
            detailInput.setText(details.get(nIndex));

        }else{
            phoneInput.setText("");
            nameInput.setText("");
            emailInput.setText("");
            weixinInput.setText("");
            ageInput.setText("");
            addressInput.setText("");
            dateInput.setText("");
            detailInput.setText("");

        }
    }

    /**
     * Moves the spinner to nIndex and shows that record, clamping an index at or past count to the
     * last record; with no records it shows the cleared form and resets count to 0. For example,
     * count 3 and nIndex 5 select and show index 2.
     */
    void selectUser(int nIndex){
        if(nIndex < count){
            spinner.setSelection(nIndex);
        }else {
            if(count > 0){
                spinner.setSelection(count-1);
                nIndex = count-1;
            }else{
                nIndex = -1;
                count = 0;
            }

        }

        showUser(nIndex);
    }

    /**
     * A missing value gives 0, so a first run uses mrkjason0.txt.
     */
    private boolean loadFileNo(){

        SharedPreferences  dataPreferencess = getSharedPreferences("mrkfileno",
                android.content.Context.MODE_PRIVATE);

        fileNo = dataPreferencess.getInt("fileno", 0);

        return true;
    }

    /**
     * A missing value gives 1, so simplified Chinese is used until a language is saved.
     */
    private boolean loadLanguage(){
        SharedPreferences  dataPreferencess = getSharedPreferences("tcflanguageconfig",
                android.content.Context.MODE_PRIVATE);

        languageIndex = dataPreferencess.getInt("language", 1);

        return true;
    }

    /**
     * Appends every record of the "User" array to the nine lists, sets count, then binds the
     * spinner to phones. It doesn't clear the lists first, so callers start from empty ones. Each
     * record needs all nine keys, gender under "male"; one missing key throws and leads to a new
     * file through rotateUserFile.
     */
    private void parseUsers(String str){
        JSONObject json;

        try {

            json = new JSONObject(str);
            // count comes from the file rather than the array length; buildUserJson and
            // defaultUserJson write the two equal.
            count = json.getInt("count");

            Log.e("iMVR","count:"+count);

            json = new JSONObject(str);

            JSONArray jsonArray = json.getJSONArray("User");

            for(int i=0;i<jsonArray.length();i++){
                JSONObject object=jsonArray.getJSONObject(i);
                String phone = object.getString("phone");
                String name = object.getString("name");
                String email = object.getString("email");
                String weixin = object.getString("weixin");
                String sex = object.getString("male");

                String uage = object.getString("age");
                String uaddress = object.getString("address");
                String birthday = object.getString("date");
                String detail = object.getString("detail");

                phones.add(phone);
                names.add(name);
                emails.add(email);
                weixins.add(weixin);
                genders.add(sex);

                ages.add(uage);
                addresses.add(uaddress);
                dates.add(birthday);
                details.add(detail);

            }

            // Set after the loop, so the spinner lists every phone in file order.
            adapter = new ArrayAdapter<String>(this,
                    android.R.layout.simple_spinner_item, phones);
            //设置样式
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            //加载适配器
            spinner.setAdapter(adapter);


        } catch (JSONException e) {
            System.out.println("Jsons parse error !");
            e.printStackTrace();

            // Entries read before the error go, so the lists match the rotated file's count.
            phones.clear(); names.clear(); emails.clear(); weixins.clear(); genders.clear();
            ages.clear(); addresses.clear(); dates.clear(); details.clear();
            // rotateUserFile refills the lists from a new file; a newly created one holds the
            // single default record.
            rotateUserFile();
        }
    }

    /**
     * A missing value gives 10000, the placeholder record's phone.
     */
    private boolean loadUserPhone(){

        SharedPreferences  dataPreferencess = getSharedPreferences("tcfuserconfig",
                android.content.Context.MODE_PRIVATE);

        userPhone = dataPreferencess.getString("userphone", "10000");

        return true;
    }

    /**
     * Reads the file as UTF-8 and joins its lines with no separator, so line breaks are dropped; a
     * missing or unreadable file gives "" or the part read so far, which is why rotateUserFile
     * tests for an empty result.
     */
    public static String readFile(String fileName) {

        File        file;
        BufferedReader reader = null;
        StringBuffer sbf = new StringBuffer();

        try {
            file = new File(fileName);
            InputStreamReader isr = new InputStreamReader(new FileInputStream(file), "UTF-8");
            reader = new BufferedReader(isr);

            String tempStr;
            while ((tempStr = reader.readLine()) != null) {

                sbf.append(tempStr);
            }

        }catch (FileNotFoundException e) {
            e.printStackTrace();
        }catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }

        return sbf.toString();
    }

    /**
     * Builds {count, User:[...]} from the first cnt entries of the lists, with the key names
     * parseUsers reads. It returns null when cnt is below 1. Each list needs at least cnt items,
     * or get throws IndexOutOfBoundsException, which the JSONException catch doesn't take.
     */
    private JSONObject buildUserJson(int cnt){
        //创建数据
        Log.e("iMVR","count:"+cnt);
        if (cnt < 1){
            return null;
        }

        JSONObject jsons = new JSONObject();
        try {
            JSONArray jsonArray = new JSONArray();
            for(int i = 0;i < cnt;i++){

                JSONObject json = new JSONObject();

                json.put("phone",phones.get(i));
                json.put("name",names.get(i));
                json.put("email",emails.get(i));
                json.put("weixin",weixins.get(i));
                json.put("male",genders.get(i));

                json.put("age",ages.get(i));
                json.put("address",addresses.get(i));
                json.put("date",dates.get(i));
                json.put("detail",details.get(i));

                jsonArray.put(json);

            }

            jsons.put("count",cnt);
            jsons.put("User",jsonArray);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsons;
    }

    /**
     * Overwrites the file at userFilePath with the JSON text in UTF-8 and creates the file if
     * absent; the folder has to exist already, which onCreate ensures. Any failure is printed and
     * swallowed, so callers can't tell whether the write happened.
     */
    private void writeJson(JSONObject json){
        try {

            File file = new File(userFilePath);  // 指定文件存储路径
            if (!file.exists()) {         //如果文件不存在，则创建新的文件
                file.createNewFile();
            }

            //写入文件操作
            try (OutputStreamWriter out = new OutputStreamWriter
                    (new FileOutputStream(file), "UTF-8")) {
                BufferedWriter bfw = new BufferedWriter(out);

                bfw.write(json.toString());  //开始写入操作
                bfw.close();
            }

        } catch (Exception e) {

            System.out.println("write error!");
            e.printStackTrace();

        }
    }

    /**
     * Saves only the first count entries, so count has to match the lists before this is called
     * after an add or delete; the result is true whatever the write did.
     */
    final boolean saveUsers() {

        JSONObject jUsers = buildUserJson(count);

        writeJson(jUsers);

        return true;
    }


    private boolean saveFileNo(){
        SharedPreferences  dataPreferencess = getSharedPreferences("mrkfileno",
                android.content.Context.MODE_PRIVATE);
        SharedPreferences.Editor dataPreferencesEditor = dataPreferencess.edit();

        dataPreferencesEditor.putInt("fileno", fileNo);

        // commit writes synchronously, so the number is stored before rotateUserFile goes on to
        // build the new path.
        dataPreferencesEditor.commit();

        return true;
    }

    /**
     * Stores userPhone so the next onCreate selects that record through findUserIndexByPhone.
     */
    final boolean saveUserPhone() {
        SharedPreferences dataPreferencess = getSharedPreferences("tcfuserconfig",
                android.content.Context.MODE_PRIVATE);
        SharedPreferences.Editor dataPreferencesEditor = dataPreferencess.edit();

        dataPreferencesEditor.putString("userphone", userPhone);

        dataPreferencesEditor.commit();

        return true;
    }

    /**
     * The message and button texts are fixed strings rather than resources, so they stay in
     * English whatever applyLocale chose.
     */
    final void showDeleteConfirm() {
        // 創建一個構造器
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // 設置圖標
        builder.setIcon(R.drawable.icon);
        // 設置標題
        builder.setTitle("");
        // 設置內容
        builder.setMessage("Delete User?");
        // 設置確定按鈕和監聽

        builder.setPositiveButton("Yes", new DeleteUserListener(this));
        // 設置取消按鈕和監聽

        builder.setNegativeButton("No", new RegisterDeleteCancelListener(this));
        // 創建并顯示
        builder.create().show();
    }

    /**
     * One placeholder record, phone 10000, name test, gender "0", age 20, in the same shape
     * buildUserJson writes, with count 1.
     */
    private JSONObject defaultUserJson(){
        //创建数据
        JSONObject jsons = new JSONObject();
        try {
            JSONArray jsonArray = new JSONArray();


            JSONObject json = new JSONObject();

            json.put("phone","10000");
            json.put("name","test");
            json.put("email","");
            json.put("weixin","");
            json.put("male","0");

            json.put("age","20");
            json.put("address","");
            json.put("date","");
            json.put("detail","");

            jsonArray.put(json);

            jsons.put("count",1);
            jsons.put("User",jsonArray);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsons;
    }

    /**
     * Same fixed English dialog as showDeleteConfirm, with the buttons handed to the load-default
     * listeners.
     */
    final void showLoadDefaultConfirm() {
        // 創建一個構造器
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // 設置圖標
        builder.setIcon(R.drawable.icon);
        // 設置標題
        builder.setTitle("");
        // 設置內容
        builder.setMessage("loaddefault?");
        // 設置確定按鈕和監聽

        builder.setPositiveButton("Yes", new RegisterLoadDefaultConfirmListener(this));
        // 設置取消按鈕和監聽

        builder.setNegativeButton("No", new RegisterLoadDefaultCancelListener(this));
        // 創建并顯示
        builder.create().show();
    }

    /**
     * Shows the custom privacy layout as a dialog that can't be cancelled, so the back key or an
     * outside tap can't close it; it closes through its buttons.
     */
    final void showPrivacyDialog() {
        // 使用 AlertDialog.Builder 构建 Dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        // 加载自定义布局
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_privacy_show2, null);
        builder.setView(dialogView);

        // 初始化按钮
        TextView okButton = dialogView.findViewById(R.id.but_ok);
        TextView finishButton = dialogView.findViewById(R.id.but_return);
        TextView yinsiButton = dialogView.findViewById(R.id.YinSi);
        TextView yonghuButton = dialogView.findViewById(R.id.YongHu);
        builder.setCancelable(false);
        builder.create();

        // 显示并设置透明背景
        // Kept in the dialog field, which onClickAgree dismisses.
        dialog = builder.show();
        // With the window background cleared, only the inflated layout draws, with no dialog frame
        // around it.
        dialog.getWindow().getDecorView().setBackground(null);

        // 设置按钮监听
        okButton.setOnClickListener(new PrivacyOkListener(this));
        finishButton.setOnClickListener(new RegisterFinishClickListener(this));
        yinsiButton.setOnClickListener(new RegisterPrivacyClickListener(this));
        yonghuButton.setOnClickListener(new RegisterUserAgreementClickListener(this));
    }

    /**
     * Switches to a record file named from the current time and saves the new number before the
     * path is rebuilt. A new file gets the default record; an existing file with that number is
     * read as it stands. parseUsers appends, so the lists are expected to be empty on entry.
     */
    public void rotateUserFile(){

        int seconds = 0;


        final Calendar cal = Calendar.getInstance();
        final int year = cal.get(Calendar.YEAR);
        final int month = cal.get(Calendar.MONTH);
        final int day = cal.get(Calendar.DATE);

        final int hours = cal.get(Calendar.HOUR_OF_DAY);

        final int minutes = cal.get(Calendar.MINUTE);

        seconds = cal.get(Calendar.SECOND);

        // fileNo becomes minutes*60 + seconds, from 0 to 3599; the hour and date don't enter. At
        // 14:07:25 this gives 7*60+25 = 445, so the file is mrkjason445.txt.
        seconds += (minutes * 60);

        fileNo = seconds;

        saveFileNo();


        userFilePath = userDir + "/mrkjason" + String.valueOf(fileNo) + ".txt";


        if(!fileExists(userFilePath)){

            writeJson(defaultUserJson());

        }

        String json = readFile(userFilePath);
        // A file that can't be written reads back empty: the default list is used as it is.
        if(json.isEmpty()){
            json = defaultUserJson().toString();
        }

        parseUsers(json);

    }

    /**
     * Deletes a file, or a folder after its contents depth-first, since a folder has to be empty
     * before it can be deleted. It returns false only when the path didn't exist, and true
     * otherwise even if a delete failed.
     */
    public boolean deleteRecursively(File file){

        if(!file.exists()){

            return false;

        }

        if(file.isFile()){

            file.delete();

        }else if(file.isDirectory()){

            for(File f:file.listFiles()){

                deleteRecursively(f);

            }

        }

        file.delete();

        return true;

    }

    /**
     * True when a file or a folder exists at path, which is why onCreate also uses it for the
     * records folder; an exception such as a null path gives false.
     */
    public boolean fileExists(String path) {

        try{

            File f = new File(path);

            if (f.exists()) {
                // 存在
                Log.i("iMVR","yes!");
                return true;
            }

            Log.i("iMVR","No");
            return false;

        }catch (Exception e) {

            Log.i("iMVR","error!");
            return false;

        }

    }

    /**
     * Download folder under external storage when that is mounted, otherwise under the app's
     * private files folder; here it only locates the shared copy onCreate moves.
     */
    public String getStorageDir() {
        String state = Environment.getExternalStorageState();
        return  (state.equals(Environment.MEDIA_MOUNTED) ?
                Environment.getExternalStorageDirectory() : getFilesDir()).toString() + "/Download";
    }


    /**
     * Returns the asset's text from readStream, or null when the asset can't be opened;
     * try-with-resources closes the stream.
     */
    public String readAssetText(String fileName) {
        String data = null;
        try (InputStream is = getAssets().open(fileName)) {
            data = readStream(is);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Shows an asset text file under a fixed Chinese title, sized to 4/5 of the screen width and
     * half its height; on a 1080x1920 screen that is 864x960 pixels.
     */
    public void showPrivacyPolicy(String contentFile) {
        String content = readAssetText(contentFile);
        
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_privacy_show, null);
        
        TextView tvTitle = view.findViewById(R.id.tv_title);
        tvTitle.setText("个人信息保护指引");
        
        TextView tvContent = view.findViewById(R.id.tv_content);
        tvContent.setText(content);
        
        // A local, so the dialog field keeps the privacy dialog this is opened from.
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setView(view)
                .show();
        
        DisplayMetrics outMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = outMetrics.widthPixels * 4/5;
        params.height = outMetrics.heightPixels * 1/2;

        // Set after show, once the dialog window exists; the transparent background lets the
        // layout's own shape show.
        dialog.getWindow().setAttributes(params);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    /**
     * Stores isfer as false and commits at once, then dismisses the dialog held in the dialog
     * field.
     */
    public void onClickAgree(View view) {
        prefsEditor.putBoolean("isfer", false);
        prefsEditor.commit();
        dialog.dismiss();
    }

    public void onClickDisagree(View view) {
        // Closes this activity without storing any answer.
        finish();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Portrait only, and the screen stays on while this page is shown.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenHeight = dm.heightPixels; // 屏幕长
        screenWidth = dm.widthPixels; // 屏幕宽

        // The locale has to be applied before setContentView so the register layout gets that
        // language's strings.
        applyLocale(getApplicationContext());
        setContentView(R.layout.register);

        // userPhone is needed later when the saved record is looked up.
        loadUserPhone();

        ageInput = (EditText) findViewById(R.id.age);
        phoneInput = (EditText) findViewById(R.id.phone);
        nameInput = (EditText) findViewById(R.id.uname);
        emailInput = (EditText) findViewById(R.id.email);
        weixinInput = (EditText) findViewById(R.id.weixin);
        addressInput = (EditText)findViewById(R.id.address);

        dateInput = (EditText)findViewById(R.id.date);
        detailInput = (EditText) findViewById(R.id.detail);

        spinner = (Spinner)findViewById(R.id.Spinner);
        genderGroup = (RadioGroup) findViewById(R.id.myworkmodeGroup);

        // Created before parseUsers, which appends to them.
        phones = new ArrayList<String>();
        names = new ArrayList<String>();
        emails = new ArrayList<String>();
        weixins = new ArrayList<String>();
        genders = new ArrayList<String>();

        ages = new ArrayList<String>();
        addresses = new ArrayList<String>();
        dates = new ArrayList<String>();
        details = new ArrayList<String>();

        // Number keyboard for the phone field.
        phoneInput.setInputType(InputType.TYPE_CLASS_NUMBER);

        Button addBtn = (Button)findViewById(R.id.registerbtn);
        Button delBtn = (Button)findViewById(R.id.delbtn);
        Button submitBtn = (Button)findViewById(R.id.loginbtn);
        Button callBtn = (Button)findViewById(R.id.callbtn);
        Button emailBtn = (Button)findViewById(R.id.emailbtn);

        Button loadDefaultBtn = (Button)findViewById(R.id.loaddefaultbtn);

        Button btnSearch = (Button)findViewById(R.id.searchbtn);

        Button backBtn =(Button)findViewById(R.id.btn_to_back);
        Button btnMain = (Button)findViewById(R.id.btn_to_main);
        Button protocolBtn = (Button)findViewById(R.id.usrprotocolbtn);

        // fileNo has to be loaded before the file path is built from it.
        loadFileNo();

        userDir = getFilesDir() + "/mrkvusr";
        userFilePath = userDir + "/mrkjason" + String.valueOf(fileNo) + ".txt";

        // writeJson doesn't create folders, so the records folder is made here first.
        if(!fileExists(userDir)){
            File dir = new File(userDir);

            if(!dir.exists()){
                dir.mkdirs();
            }

        }

        // Records that an earlier version kept in shared storage move into the app's own folder.
        String sharedFilePath = getStorageDir() + "/mrkvusr/mrkjason" + String.valueOf(fileNo) + ".txt";
        // The copy is moved only when no private file with this number exists, so private records
        // are never overwritten by it.
        if(!fileExists(userFilePath) && fileExists(sharedFilePath)){
            try {
                // The shared text is parsed before writing, so content that isn't valid JSON
                // throws here, and then nothing is written or deleted.
                writeJson(new JSONObject(readFile(sharedFilePath)));
                new JSONObject(readFile(userFilePath));   // the shared copy goes once this reads back
                new File(sharedFilePath).delete();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Still no file, either first run or a failed move: start from the single default record.
        if(!fileExists(userFilePath)){

            writeJson(defaultUserJson());

        }

        // Read once and used both to fill the lists and to find the saved phone.
        String json = readFile(userFilePath);

        parseUsers(json);

        // When the phone isn't found, the form keeps its layout state and selectedIndex stays 0.
        int index = findUserIndexByPhone(json,userPhone);

        if(index != -1){

            selectUser(index);
            selectedIndex = index;

        }

        // Listeners are attached after the spinner has its adapter and the first record is shown.
        genderGroup.setOnCheckedChangeListener(new GenderCheckListener(this));

        addBtn.setOnClickListener(new AddUserListener(this));

        backBtn.setOnClickListener(new RegisterBackClickListener(this));

        btnMain.setOnClickListener(new RegisterHomeClickListener(this));

        protocolBtn.setOnClickListener(new RegisterProtocolClickListener(this));

        delBtn.setOnClickListener(new RegisterDeleteClickListener(this));

        loadDefaultBtn.setOnClickListener(new RegisterLoadDefaultClickListener(this));

        emailBtn.setOnClickListener(new SendToMainListener(this));

        callBtn.setOnClickListener(new CallClickListener(this));

        btnSearch.setOnClickListener(new RegisterSearchClickListener(this));

        submitBtn.setOnClickListener(new RegisterConfirmClickListener(this));

        spinner.setOnItemSelectedListener(new RegisterSpinnerSelectListener(this));

    }

    /**
     * Back or Home opens MainActivity and finishes this page, returning true so the key isn't
     * handled again; other keys get the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if(keyCode == KeyEvent.KEYCODE_BACK|| keyCode == KeyEvent.KEYCODE_HOME)
        {
            Intent intent = new Intent();
            intent.setClass(this, MainActivity.class);
            startActivity(intent);
            finish();
            return true;
        }
        else
        {
            return super.onKeyDown(keyCode, event);
        }
    }


}
