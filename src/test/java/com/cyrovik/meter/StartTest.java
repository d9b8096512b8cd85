/*
 * Checks the first screens: CLogin's consent dialog, the start screen's storage permission prompt,
 * and where each start-screen button leads. Each test builds activities with Robolectric or
 * Flow.start and reads dialogs and started intents through Robolectric shadows. The consent and
 * permission tests build a second activity to show what the first one left behind.
 */
package com.cyrovik.meter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.widget.TextView;

import com.cyrovik.Flow;
import com.cyrovik.hairscalp.FuncActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void firstRunAsksConsentOnceAndShowsThePolicy() throws Exception {
        // Setting up CLogin shows the privacy dialog at once. The YinSi link opens a second dialog
        // whose text must equal the yszc.txt asset read through CLogin.readStream.
        CLogin login = Robolectric.buildActivity(CLogin.class).setup().get();
        Dialog privacy = ShadowDialog.getLatestDialog();
        privacy.findViewById(R.id.YinSi).performClick();
        TextView policy = ShadowDialog.getLatestDialog().findViewById(R.id.tv_content);
        assertEquals(CLogin.readStream(login.getAssets().open("yszc.txt")), policy.getText().toString());

        // Agreeing starts the start screen and finishes CLogin.
        privacy.findViewById(R.id.but_ok).performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(login.isFinishing());

        // A second launch goes straight to the start screen, so consent given once is remembered.
        CLogin again = Robolectric.buildActivity(CLogin.class).setup().get();
        assertEquals(MainActivity.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void returnClosesWithoutConsent() {
        CLogin login = Robolectric.buildActivity(CLogin.class).setup().get();
        // Return finishes CLogin without starting anything. isfer still reads true, its default
        // when unset, so refusing never clears the first-run flag.
        ShadowDialog.getLatestDialog().findViewById(R.id.but_return).performClick();
        assertTrue(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertTrue(login.getSharedPreferences("is", 0).getBoolean("isfer", true));
    }

    @Test
    public void startScreenAsksForStorageUntilGranted() {
        MainActivity main = (MainActivity) Flow.start();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        // The positive button leads to the permission request, whose answers are fed back by hand
        // below.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // An interrupted request comes back with no results and decides nothing.
        main.onRequestPermissionsResult(MainActivity.permissionRequestCode, new String[0], new int[0]);
        ShadowAlertDialog.reset();
        // A fresh start screen asks again after the empty result. It stops asking once both
        // permissions come back granted.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
        main.onRequestPermissionsResult(MainActivity.permissionRequestCode, MainActivity.permissions,
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        ShadowAlertDialog.reset();
        Robolectric.buildActivity(MainActivity.class).setup();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void startScreenOpensEachScreenAndExits() {
        Activity main = Flow.start();
        assertEquals(Setting.class, Flow.tap(main, R.id.btn_setting).getClass());
        assertEquals(SelectProgram.class, Flow.tap(main, R.id.btn_quick_diagnosis).getClass());
        assertEquals(FuncActivity.class, Flow.tap(main, R.id.btn_scalp_diagnosis).getClass());
        assertEquals(Register.class, Flow.tap(main, R.id.btn_start_to_crm).getClass());
        // Wifi hands off to the system wifi settings rather than an app screen. Exit finishes the
        // start screen, and the email button is not shown on it.
        main.findViewById(R.id.btn_wifi).performClick();
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());
        main.findViewById(R.id.btn_exit).performClick();
        assertTrue(main.isFinishing());
        assertFalse(main.findViewById(R.id.btn_email).isShown());
    }
}
