/*
 * Robolectric tests of the customer register, reached from the start screen. Each test types into
 * fields, presses buttons and confirms dialogs. It then checks the Register's own fields (count,
 * phones, userFilePath, userDir), the records file and the per-customer folders under
 * getStorageDir(). reopen goes home and back so a fresh Register reads its records from disk
 * again, which is how saved, reset, broken and moved files are checked.
 */
package com.cyrovik.meter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.cyrovik.Flow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;

/** The customer register, reached from the start screen's btn_start_to_crm. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    private static Register open() {
        // The cast fails if the button opens anything other than Register.
        return (Register) Flow.tap(Flow.start(), R.id.btn_start_to_crm);
    }

    /** Home, then the register again from the start screen. */
    private static Register reopen(Register r) {
        // The returned instance is new, so anything it shows was read back from the records file.
        return (Register) Flow.tap(Flow.tap(r, R.id.btn_to_main), R.id.btn_start_to_crm);
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Types a customer's phone and name and presses Add. */
    private static void add(Register r, String phone, String name) {
        type(r, R.id.phone, phone);
        type(r, R.id.uname, name);
        // Add uses whatever the other fields hold, so tests fill those first when they matter.
        r.findViewById(R.id.registerbtn).performClick();
        Flow.idle();
    }

    private static void confirm(Register r, int button) {
        r.findViewById(button).performClick();
        // Presses the button, then the positive button of the alert it raises, so delete and reset
        // run through their confirmation.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Flow.idle();
    }

    @Test
    public void addNeedsPhoneAndNameThenSavesWithAFolder() {
        Register r = open();
        // An empty name and a blank phone are both refused. The count stays at 1, the default
        // customer the register starts with.
        add(r, "555", "");
        add(r, " ", "Ann");
        assertEquals(1, r.count);
        add(r, "555", "Ann");
        assertEquals(2, r.count);
        // The records file holds JSON, and each saved customer gets a folder named by its phone.
        assertTrue(Register.readFile(r.userFilePath).contains("\"phone\":\"555\""));
        assertTrue(new File(r.getStorageDir() + "/555").isDirectory());
    }

    @Test
    public void searchAndSpinnerShowACustomer() {
        Register r = open();
        add(r, "555", "Ann");
        ((Spinner) r.findViewById(R.id.Spinner)).setSelection(0);
        // The first spinner entry is the default customer, whose name is "test".
        Flow.idle();
        assertEquals("test", Flow.text(r, R.id.uname));
        type(r, R.id.phone, "555");
        r.findViewById(R.id.searchbtn).performClick();
        assertEquals("Ann", Flow.text(r, R.id.uname));
        // A phone that is not on file leaves the "No user!" toast.
        type(r, R.id.phone, "999");
        r.findViewById(R.id.searchbtn).performClick();
        assertEquals("No user!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void selectMakesTheCurrentUserAndReturns() {
        Register r = open();
        // Spaces around the phone are trimmed before it is stored as userphone and used as a
        // folder name. Selecting a customer does not need a prior Add.
        type(r, R.id.phone, " 777 ");
        Activity main = Flow.tap(r, R.id.loginbtn);
        assertEquals(MainActivity.class, main.getClass());
        assertEquals("777", r.getSharedPreferences("tcfuserconfig", 0).getString("userphone", null));
        assertTrue(new File(r.getStorageDir() + "/777").isDirectory());
        assertTrue(r.isFinishing());
    }

    @Test
    public void deleteAfterConfirmButNeverTheDefault() {
        Register r = open();
        add(r, "555", "Ann");
        // After confirming, the customer is gone from the count, the file and its folder.
        confirm(r, R.id.delbtn);
        assertEquals(1, r.count);
        assertFalse(new File(r.getStorageDir() + "/555").exists());
        assertFalse(Register.readFile(r.userFilePath).contains("555"));

        // The default 10000 is refused even after confirming.
        type(r, R.id.phone, "10000");
        confirm(r, R.id.delbtn);
        assertEquals("delete user invalid!", ShadowToast.getTextOfLatestToast());
        assertEquals(1, r.count);

        add(r, "666", "Bo");
        // A blank phone is refused the same way, and 666's folder stays.
        type(r, R.id.phone, " ");
        confirm(r, R.id.delbtn);
        assertEquals("delete user invalid!", ShadowToast.getTextOfLatestToast());
        assertTrue(new File(r.getStorageDir() + "/666").isDirectory());
    }

    @Test
    public void resetGoesBackToTheDefaultFile() {
        Register r = open();
        add(r, "555", "Ann");
        // Reset restarts the register, so the new instance comes from Flow.next and holds only the
        // default record.
        confirm(r, R.id.loaddefaultbtn);
        Register again = (Register) Flow.next(r);
        assertEquals(1, again.count);
        assertEquals("10000", again.phones.get(0));
    }

    @Test
    public void privacyAgreeClosesItsDialogAfterThePolicy() throws Exception {
        Register r = open();
        r.findViewById(R.id.usrprotocolbtn).performClick();
        Dialog privacy = ShadowDialog.getLatestDialog();
        // YongHu opens a second dialog whose text must equal the asset yszc.txt.
        privacy.findViewById(R.id.YongHu).performClick();
        Dialog policy = ShadowDialog.getLatestDialog();
        assertEquals(r.readAssetText("yszc.txt"),
                ((TextView) policy.findViewById(R.id.tv_content)).getText().toString());
        policy.dismiss();
        // Agreeing closes the first dialog and stores isfer as false. Reading it with a default of
        // true shows the key was written.
        privacy.findViewById(R.id.but_ok).performClick();
        assertFalse(privacy.isShowing());
        assertFalse(r.getSharedPreferences("is", 0).getBoolean("isfer", true));
    }

    @Test
    public void callDialsTheShownPhone() {
        Register r = open();
        type(r, R.id.phone, "555");
        // ACTION_DIAL only opens the dialer with the number filled in and places no call.
        r.findViewById(R.id.callbtn).performClick();
        Intent dial = shadowOf(r).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:555", dial.getDataString());
    }

    @Test
    public void emailBackAndHomeReturnToTheStartScreen() {
        Register r = open();
        type(r, R.id.email, "a@b.c");
        // The typed email reaches MainActivity as the sendto extra.
        Activity main = Flow.tap(r, R.id.emailbtn);
        assertEquals(MainActivity.class, main.getClass());
        assertEquals("a@b.c", main.getIntent().getStringExtra("sendto"));
        // Back and home from a register opened on that screen both return to MainActivity.
        assertEquals(MainActivity.class, Flow.tap(Flow.tap(main, R.id.btn_start_to_crm), R.id.btn_to_back).getClass());
        assertEquals(MainActivity.class, Flow.tap(Flow.tap(main, R.id.btn_start_to_crm), R.id.btn_to_main).getClass());
    }

    @Test
    public void aCustomerReadsBackFromTheFile() {
        Register r = open();
        type(r, R.id.email, "a@b.c");
        type(r, R.id.weixin, "wx");
        type(r, R.id.age, "30");
        type(r, R.id.address, "Main St");
        type(r, R.id.date, "2000-01-01");
        type(r, R.id.detail, "dry skin");
        ((RadioGroup) r.findViewById(R.id.myworkmodeGroup)).check(R.id.women);
        // Add saves every field, including the radio choice.
        add(r, "555", "Ann");

        Register again = reopen(r);
        type(again, R.id.phone, "555");
        again.findViewById(R.id.searchbtn).performClick();
        // The seven texts are joined with | so one assert shows which field differs.
        assertEquals("Ann|a@b.c|wx|30|Main St|2000-01-01|dry skin", String.join("|",
                Flow.text(again, R.id.uname), Flow.text(again, R.id.email), Flow.text(again, R.id.weixin),
                Flow.text(again, R.id.age), Flow.text(again, R.id.address), Flow.text(again, R.id.date),
                Flow.text(again, R.id.detail)));
        assertEquals(R.id.women, ((RadioGroup) again.findViewById(R.id.myworkmodeGroup)).getCheckedRadioButtonId());
    }

    @Test
    public void aFileThatDoesNotParseIsReplacedByTheDefault() throws Exception {
        Register first = open();
        // Points the register at file number 9999 and writes a truncated JSON object there.
        first.getSharedPreferences("mrkfileno", 0).edit().putInt("fileno", 9999).commit();
        File broken = new File(first.userDir + "/mrkjason9999.txt");
        try (FileWriter w = new FileWriter(broken)) {
            w.write("{\"count\":");
        }
        Register r = reopen(first);
        // On reopen the register uses another file number and path and shows only the default
        // customer.
        assertNotEquals(9999, r.getSharedPreferences("mrkfileno", 0).getInt("fileno", 0));
        assertNotEquals(broken.getPath(), r.userFilePath);
        assertEquals(1, r.count);
        assertEquals("10000", Flow.text(r, R.id.phone));
    }

    @Test
    public void recordsStayInTheAppsOwnFolderAndSharedOnesMoveThere() throws Exception {
        Register first = open();
        add(first, "555", "Ann");
        // Records live under the app's own files directory, and no mrkvusr folder is created in
        // storage.
        assertTrue(first.userFilePath.startsWith(first.getFilesDir().getPath()));
        assertFalse(new File(first.getStorageDir() + "/mrkvusr").exists());

        // A records file at the shared location mrkvusr/mrkjason7.txt, copied from the current
        // one, with fileno set to 7.
        first.getSharedPreferences("mrkfileno", 0).edit().putInt("fileno", 7).commit();
        File shared = new File(first.getStorageDir() + "/mrkvusr/mrkjason7.txt");
        shared.getParentFile().mkdirs();
        try (FileWriter w = new FileWriter(shared)) {
            w.write(Register.readFile(first.userFilePath));
        }
        Register r = reopen(first);
        // Its customers are loaded on reopen and the shared copy is removed.
        assertEquals("[10000, 555]", r.phones.toString());
        assertFalse(shared.exists());
    }

    @Test
    public void opensWithStorageUnmountedOrAnUnwritableFile() throws Exception {
        Activity main = Flow.start();
        // Storage is unmounted after the start screen opens, yet Add still creates the customer's
        // folder.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        Register r = (Register) Flow.tap(main, R.id.btn_start_to_crm);
        add(r, "555", "Ann");
        assertTrue(new File(r.getStorageDir() + "/555").isDirectory());

        File folder = new File(r.userDir);
        // Moves the records folder away and puts an empty plain file at its path, so nothing can
        // be written there.
        assertTrue(folder.renameTo(new File(r.userDir + ".old")));
        new FileWriter(folder).close();
        r = reopen(r);
        // The register still opens, holding only the default record.
        assertEquals(1, r.count);
        assertEquals("10000", Flow.text(r, R.id.phone));
    }
}
