/*
 * Robolectric tests that drive the settings menu from the start screen and check what each
 * sub-screen stores in shared preferences. Each test reaches its screen through open, which taps
 * btn_setting on a fresh start screen and then, unless given 0, one menu button. choose and
 * searchAt wrap the two inputs that come from outside the app: a file picked through a chooser,
 * and a handset address passed in a system property.
 */
package com.cyrovik.meter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.Locale;

import com.cyrovik.Flow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The settings menu and its screens, reached from the start screen's btn_setting. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Button 0 stops on the menu itself; generated resource ids are never 0, so no real button can
     * be mistaken for it.
     */
    private static Activity open(int button) {
        Activity setting = Flow.tap(Flow.start(), R.id.btn_setting);
        return button == 0 ? setting : Flow.tap(setting, button);
    }

    /** Picks the file for a product line as the chooser would hand it back. */
    private static void choose(ProductComment p, int button, String uri) {
        p.findViewById(button).performClick();
        // The click must start a chooser for result; the picker intent sits inside it under
        // EXTRA_INTENT, which is why the action is read from the extra rather than from the
        // chooser itself.
        Intent chooser = shadowOf(p).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT,
                ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        // Replying to that same chooser intent with RESULT_OK hands the uri back as if the user
        // had picked it.
        shadowOf(p).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.parse(uri)));
    }

    /** Presses Search with the handset found at the address. */
    private static void searchAt(CameraSetting c, String address) {
        // The address is set only for the click; finally clears it even when the click throws, so
        // it cannot reach another test in the same JVM.
        System.setProperty("tcpsender.address", address);
        try {
            c.findViewById(R.id.btn_wifi_searchdevice).performClick();
        } finally {
            System.clearProperty("tcpsender.address");
        }
    }

    @Test
    public void menuOpensItsScreensAndReturns() {
        Activity setting = open(0);
        // Before the agreement is accepted the protocol button is hidden, yet performClick below
        // still fires its listener, since performClick does not check visibility.
        assertEquals(View.INVISIBLE, setting.findViewById(R.id.protocol_btn).getVisibility());
        // Every tap starts from the same menu activity, so one menu instance serves all five
        // destinations; back and home both land on the start screen.
        assertEquals(CameraSetting.class, Flow.tap(setting, R.id.btn_setting_set_handset).getClass());
        assertEquals(ProductComment.class, Flow.tap(setting, R.id.btn_setting_treatments).getClass());
        assertEquals(LanguageSetting.class, Flow.tap(setting, R.id.btn_setting_change_language).getClass());
        assertEquals(MainActivity.class, Flow.tap(setting, R.id.btn_to_back).getClass());
        assertEquals(MainActivity.class, Flow.tap(setting, R.id.btn_to_main).getClass());

        setting.findViewById(R.id.protocol_btn).performClick();
        Dialog agreement = ShadowDialog.getLatestDialog();
        // The dialog must show the asset text exactly as Setting reads it, and accepting with
        // tv_ok stores protocol 1 under mlgprotocol.
        assertEquals(((Setting) setting).readAssetText("yszc.txt"),
                ((TextView) agreement.findViewById(R.id.tv_content)).getText().toString());
        agreement.findViewById(R.id.tv_ok).performClick();
        assertEquals(1, setting.getSharedPreferences("mlgprotocol", 0).getInt("protocol", 0));
    }

    @Test
    public void eachLanguageIsStoredAndReopensTheStartScreen() {
        // The array order is the stored code: English 0, the two Chinese buttons 1 and 2, Japanese
        // 3. The -1 default makes a missing write fail rather than match index 0.
        int[] buttons = {R.id.btn_setting_english, R.id.btn_setting_chinese1,
                R.id.btn_setting_chinese2, R.id.btn_setting_japanese};
        Activity language = open(R.id.btn_setting_change_language);
        for (int i = 0; i < buttons.length; i++) {
            assertEquals(MainActivity.class, Flow.tap(language, buttons[i]).getClass());
            assertEquals(i, language.getSharedPreferences("tcflanguageconfig", 0).getInt("language", -1));
        }
        assertEquals(Setting.class, Flow.tap(language, R.id.btn_to_back).getClass());
        assertEquals(MainActivity.class, Flow.tap(language, R.id.btn_to_main).getClass());
    }

    @Test
    public void settingsScreenTakesTheChosenLanguageAsTheStartScreenDoes() {
        // The two arrays pair by index; each button must switch the start screen, the
        // quick-diagnosis screen and the settings menu to the matching locale.
        int[] buttons = {R.id.btn_setting_english, R.id.btn_setting_chinese1};
        Locale[] locales = {Locale.ENGLISH, Locale.SIMPLIFIED_CHINESE};
        Activity language = open(R.id.btn_setting_change_language);
        for (int i = 0; i < buttons.length; i++) {
            Activity main = Flow.tap(language, buttons[i]);
            assertEquals(locales[i], main.getResources().getConfiguration().locale);
            Activity select = Flow.tap(main, R.id.btn_quick_diagnosis);
            assertEquals(locales[i], select.getResources().getConfiguration().locale);
            Activity setting = Flow.tap(main, R.id.btn_setting);
            assertEquals(locales[i], setting.getResources().getConfiguration().locale);
            // Reopening the language screen from the newly built menu makes the next round start
            // from a screen created under the previous locale.
            language = Flow.tap(setting, R.id.btn_setting_change_language);
        }
    }

    @Test
    public void handsetSetupFindsSavesAndHandsOverTheWifi() {
        CameraSetting c = (CameraSetting) open(R.id.btn_setting_set_handset);
        // With no address property set, Search finds 127.0.0.1.
        c.findViewById(R.id.btn_wifi_searchdevice).performClick();
        assertEquals("127.0.0.1", Flow.text(c, R.id.txt_device_ip));
        ((RadioGroup) c.findViewById(R.id.grp_device_model)).check(R.id.bm558);
        ((EditText) c.findViewById(R.id.edit_wifi_ssid)).setText("skin01");
        ((EditText) c.findViewById(R.id.edit_wifi_pwd)).setText("secret12");
        // Confirm raises an alert, and its negative button is pressed before the saved values are
        // read.
        c.findViewById(R.id.btn_wifi_confirm).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

        SharedPreferences camera = c.getSharedPreferences("tcfcamera", 0);
        // Joining the values into one string shows every field at once on failure: camera type 1
        // for the bm558 radio, the found address, the typed SSID and password, channel 6, mode 1
        // and wififinddevice 1.
        assertEquals("1 127.0.0.1 skin01 secret12 6 1 1", camera.getInt("cameratype", -1) + " "
                + camera.getString("wifiip", null) + " " + camera.getString("wifissid", null) + " "
                + camera.getString("wifipwd", null) + " " + camera.getInt("wifichannel", -1) + " "
                + camera.getInt("wifimode", -1) + " " + camera.getInt("wififinddevice", -1));
        ((EditText) c.findViewById(R.id.edit_wifi_ssid)).setText("");
        // A second search with the SSID field emptied must refill it from the saved value.
        c.findViewById(R.id.btn_wifi_searchdevice).performClick();
        assertEquals("skin01", Flow.text(c, R.id.edit_wifi_ssid));
        assertEquals(Setting.class, Flow.tap(c, R.id.btn_to_back).getClass());
    }

    @Test
    public void productLinesAreChosenSavedAndBackToTheMenu() {
        ProductComment p = (ProductComment) open(R.id.btn_setting_treatments);
        choose(p, R.id.btn_line_3, "content://files/dry.png");
        assertEquals("content://files/dry.png", Flow.text(p, R.id.txt_line_3));
        assertTrue(p.findViewById(R.id.btn_line_delete_3).isShown());
        assertEquals(Setting.class, Flow.tap(p, R.id.btn_products_save).getClass());
        assertEquals("content://files/dry.png",
                p.getSharedPreferences("tcfproductconfig", 0).getString("Dry", null));
    }

    @Test
    public void theWifiModeFollowsTheFoundAddress() {
        String[][] cases = {{"192.168.43.7", "Hotspot", "2"}, {"192.168.1.1", "AP", "0"},
                {"10.0.0.7", "Router", "1"}};
        int[] radios = {R.id.AP, R.id.ROUTER, R.id.HOTSPOT};
        CameraSetting c = (CameraSetting) open(R.id.btn_setting_set_handset);
        for (String[] found : cases) {
            // The same screen serves all three searches, so each case must overwrite the mode left
            // by the one before.
            searchAt(c, found[0]);
            int mode = Integer.parseInt(found[2]);
            assertEquals(mode, c.wifiMode);
            assertEquals(radios[mode], ((RadioGroup) c.findViewById(R.id.grp_wifi_mode)).getCheckedRadioButtonId());
            assertTrue(ShadowToast.getTextOfLatestToast().endsWith("WifiMode: " + found[1]));
        }
    }

    @Test
    public void aClearedLineIsNotSaved() {
        ProductComment p = (ProductComment) open(R.id.btn_setting_treatments);
        choose(p, R.id.btn_line_9, "content://files/pores.png");
        choose(p, R.id.btn_line_10, "content://files/spots.png");
        p.findViewById(R.id.btn_line_delete_9).performClick();
        assertFalse(p.findViewById(R.id.btn_line_delete_9).isShown());
        p.findViewById(R.id.btn_products_save).performClick();
        SharedPreferences products = p.getSharedPreferences("tcfproductconfig", 0);
        assertNull(products.getString("Pores", null));
        assertEquals("content://files/spots.png", products.getString("Spots", null));
    }
}
