/*
 * Robolectric tests of the hair report, which is item 7 of the hair menu, reusing the menu tests'
 * helpers. One test produces the scalp and pore results through the real compare screens and
 * writes the other four results straight into tcfhairresult. It then checks the report text, the
 * graph and the six bars. The other tests cover product links, saving the report as a PNG and
 * sharing it only when a given package is installed.
 */
package com.cyrovik.hairscalp;

import static com.cyrovik.hairscalp.HairMenuScalpTest.field;
import static com.cyrovik.hairscalp.HairMenuScalpTest.open;
import static com.cyrovik.hairscalp.HairMenuScalpTest.pick;
import static com.cyrovik.hairscalp.HairMenuScalpTest.shoot;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Environment;
import android.view.KeyEvent;

import com.cyrovik.Flow;
import com.cyrovik.meter.ProductList;
import com.cyrovik.meter.R;
import com.cyrovik.tool.HZProgressView;

import java.io.File;
import java.nio.file.Files;
import java.util.Comparator;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HairReportTest {

    @After
    public void clearFrame() {
        // Clears the frame path that any shot in these tests leaves set.
        System.clearProperty("cf685.frame");
    }

    private static float bar(Activity report, int id) {
        // getCurrentCount is the value the bar shows.
        return ((HZProgressView) report.findViewById(id)).getCurrentCount();
    }

    @Test
    public void reportShowsTheSixResultsAfterMeasuring() throws Exception {
        // Same path as the scalp-status test: Oily, sample 3, level 3.
        Activity compare = shoot(open(0), 0x3366cc);
        compare.findViewById(R.id.to_right_text).performClick();
        Activity menu = Flow.tap(pick(compare, 2), R.id.btn_to_back);
        // The pore result is HairLoss, sample 5, level 1.
        compare = shoot(open(menu, 5), 0x996633);
        compare.findViewById(R.id.to_left_text).performClick();
        menu = Flow.tap(pick(compare, 4), R.id.btn_to_back);
        // What the density, keratin, exposure and thickness screens write for their results.
        menu.getSharedPreferences("tcfhairresult", 0).edit()
                .putInt("hairdensitylevel", 3).putInt("hairdensitylevelyes", 120)
                .putInt("kerationofscalplevel", 4).putInt("kerationwho", 2)
                .putInt("exposureofscalplevel", 5).putInt("exposurewho", 1)
                .putInt("hairthicknesslevel", 4).putInt("hairthicknesslevelyes", 82).putInt("hairthicknesswho", 2)
                .commit();

        Activity report = open(menu, 7);
        // The customer is the default 10000. The date line must only start with today's date and a
        // space, so whatever follows it is not checked.
        assertEquals("Customer:10000", Flow.text(report, R.id.txt_email_client));
        assertTrue(Flow.text(report, R.id.txt_email_date).startsWith(new SimpleDateFormat("yyyy/MM/dd ").format(new Date())));
        // Density shows its stored 120 next to its level text, and thickness shows its stored 82
        // as 0.082 mm.
        assertEquals("Scalp status results:" + report.getString(R.string.ScalpStatusOily3) + "\n"
                + "Hair density results:Care needed  (120  hairs)\n"
                + "Keratin of scalp results:" + report.getString(R.string.KeratinOfScalpCareNeeded) + "\n"
                + "Exposure of scalp:" + report.getString(R.string.ExposureOfScalpGood) + "\n"
                + "Hair thickness results:" + report.getString(R.string.HairThicknessGood) + "  (0.082  mm)\n"
                + "Hair pore status results:" + report.getString(R.string.HairPoreStatusHairLoss5) + "\n",
                Flow.text(report, R.id.txt_email_memo));
        // Scores are 110 - 20 * level: scalp 3, density 3, keratin 4, exposure 5, thickness 4, pore 1.
        assertArrayEquals(new int[] {50, 30, 0, 10, 30, 90, 0, 50}, (int[]) field(report.findViewById(R.id.graph), "values"));
        // Graph and bars hold the scores in a fixed order, whatever the view ids suggest. The bars
        // run scalp, density, keratin, exposure, thickness, pore, so progress_spots shows
        // density's 50. The graph's eight values are these six scores and two zeros.
        float[] bars = {bar(report, R.id.progress_pores), bar(report, R.id.progress_spots), bar(report, R.id.progress_wrinkles),
                bar(report, R.id.progress_acne), bar(report, R.id.progress_keratin), bar(report, R.id.progress_hairpore)};
        assertArrayEquals(new float[] {50, 50, 30, 10, 30, 90}, bars, 0f);
        // Level 3 reads Care needed, and level 1 reads Intensive care.
        assertEquals("Care needed", Flow.text(report, R.id.txt_description_pores));
        assertEquals("Intensive care", Flow.text(report, R.id.txt_description_hairpore));

        // The cancel button and the back key both go to FuncActivity.
        assertEquals(FuncActivity.class, Flow.tap(report, R.id.btn_cancel_email).getClass());
        report.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(FuncActivity.class, Flow.next(report).getClass());
    }

    @Test
    public void eachProductLinkOpensItsProductAndComesBack() {
        Activity menu = Flow.tap(Flow.start(), R.id.btn_scalp_diagnosis);
        // Paired by index with links, so the i-th link must open ProductList showing the i-th
        // key's path. For example, txt_wrinkles shows Moisture's path and txt_keratin shows
        // Spots'.
        String[] keys = {"Moisture", "Pores", "Keratin", "impurities", "Wrinkles", "Spots"};
        int[] links = {R.id.txt_wrinkles, R.id.txt_acne, R.id.txt_spots, R.id.txt_pores, R.id.txt_moisture, R.id.txt_keratin};
        // As the product setup (ProductComment) saves them.
        android.content.SharedPreferences.Editor products = menu.getSharedPreferences("tcfproductconfig", 0).edit();
        for (String key : keys) {
            products.putString(key, "/products/" + key + ".png");
        }
        products.commit();
        Activity report = open(menu, 7);
        for (int i = 0; i < links.length; i++) {
            // Each link opens a ProductList, and its back button returns to a HairReport that is
            // used for the next link.
            Activity list = Flow.tap(report, links[i]);
            assertEquals(ProductList.class, list.getClass());
            assertEquals("/products/" + keys[i] + ".png", Flow.text(list, R.id.txt_product));
            report = Flow.tap(list, R.id.btn_to_back);
            assertEquals(HairReport.class, report.getClass());
        }
    }

    @Test
    public void acceptSavesTheReportAndSharesItOnlyWhenTheAppIsInstalled() throws Exception {
        Activity report = open(7);
        // Accept writes the report screenshot to Download/hairreport.png in external storage. Its
        // width equals the decor view's, so the whole window is captured.
        File png = new File(Environment.getExternalStorageDirectory(), "Download/hairreport.png");
        report.findViewById(R.id.btn_accept_email).performClick();
        assertEquals(report.getWindow().getDecorView().getWidth(), ImageIO.read(png).getWidth());
        // Without the package installed, accepting starts no activity.
        assertNull(shadowOf(report).getNextStartedActivity());

        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // The shadow package manager makes the package visible to the app. The PNG is deleted
        // first, so the second accept must write it again.
        shadowOf(report.getPackageManager()).installPackage(wechat);
        assertTrue(png.delete());
        report.findViewById(R.id.btn_accept_email).performClick();
        assertTrue(png.exists());
        Intent share = shadowOf(report).getNextStartedActivity();
        // The share is an ACTION_SEND to a fixed component of that package, with the PNG passed as
        // a content URI from the app's file provider for the download path.
        assertEquals("com.tencent.mm.ui.tools.ShareImgUI", share.getComponent().getClassName());
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(Uri.parse("content://com.tcf.fileprovider/download/hairreport.png"), share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void aReportThatCouldNotBeSavedIsNotShared() throws Exception {
        Activity report = open(7);
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(report.getPackageManager()).installPackage(wechat);
        // The Download folder is gone, so the screenshot can't be written there.
        File download = new File(Environment.getExternalStorageDirectory(), "Download");
        // Sorting in reverse deletes every file and subfolder before its parent, so the Download
        // folder itself goes too.
        Files.walk(download.toPath()).sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
        report.findViewById(R.id.btn_accept_email).performClick();
        // With nowhere to write, there is neither a PNG nor a share intent.
        assertFalse(new File(download, "hairreport.png").exists());
        assertNull(shadowOf(report).getNextStartedActivity());
    }
}
