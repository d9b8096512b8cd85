/*
 * Robolectric tests that run the skin-analysis path as a user does: start screen, Diagnosis,
 * Analyze, and then the compare, report and share screens. photo draws 1280x720 skin-coloured
 * pictures with dark or white boxes of known size. shoot makes the handset take each picture as a
 * photo by naming it in the cf685.frame property, and analyze opens the chosen category's tab.
 * Scores are read back from the tcfresultvalue preferences, so later screens are checked against
 * the same stored numbers, and the last group of tests pins the arithmetic each score follows.
 */
package com.cyrovik.meter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.cyrovik.Flow;
import com.cyrovik.hairscalp.HairReport;
import com.cyrovik.tool.HZProgressView;
import com.cyrovik.tool.ProgressView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class SkinAnalysisTest {

    /**
     * DARK boxes are dark marks on the skin background; WHITE boxes are pale areas, as in the
     * keratin test.
     */
    private static final int DARK = 0x402010;
    private static final int WHITE = 0xffffff;
    /**
     * The four arrays are indexed by category minus one: 1 is pores, 2 spots, 3 wrinkles, 4 the
     * acne/impurities tab and 5 keratin. OUTPUTS names the image each analysis writes under
     * rootPath.
     */
    private static final int[] BOXES = {R.id.btn_pores, R.id.btn_spots, R.id.btn_wrinkles, R.id.btn_uv, R.id.btn_keratin};
    private static final int[] TABS = {R.id.tab_pore, R.id.tab_spots, R.id.tab_wrinkle, R.id.tab_acne, R.id.tab_keratin};
    private static final String[] KEYS = {"poresvalue", "spotsvalue", "wrinklesvalue", "impuritiesvalue", "keratinvalue"};
    private static final String[] OUTPUTS = {"pores4.jpg", "spots.jpg", "wrinkle.jpg", "impurities.jpg", "keratin.jpg"};

    @After
    public void clearFrame() {
        // shoot leaves the frame property set, so it is cleared after every test to keep one
        // test's picture out of the next.
        System.clearProperty("cf685.frame");
    }

    /** A 1280x720 skin-coloured picture; spec: groups of (colour, w, h, n) boxes, laid 20 px apart. */
    private static String photo(int... spec) throws IOException {
        BufferedImage image = new BufferedImage(1280, 720, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new java.awt.Color(0xd8a890));
        g.fillRect(0, 0, 1280, 720);
        // Boxes fill rows left to right with a 20 px gap, and a box that would pass x 1260 starts
        // a new row 20 px below the tallest box of the last row. For (DARK, 1200, 4, 6) every line
        // wraps, giving six 4 px lines at y 20, 44, 68 and so on.
        int x = 20;
        int y = 20;
        int row = 0;
        for (int s = 0; s < spec.length; s += 4) {
            g.setColor(new java.awt.Color(spec[s]));
            for (int k = 0; k < spec[s + 3]; k++) {
                if (x + spec[s + 1] > 1260) {
                    x = 20;
                    y += row + 20;
                    row = 0;
                }
                g.fillRect(x, y, spec[s + 1], spec[s + 2]);
                x += spec[s + 1] + 20;
                row = Math.max(row, spec[s + 2]);
            }
        }
        // The file is deleted when the JVM exits, and the returned path is what shoot hands to the
        // handset.
        File file = File.createTempFile("skin", ".png");
        file.deleteOnExit();
        ImageIO.write(image, "png", file);
        return file.getPath();
    }

    /** From the start screen to Diagnosis, as a user goes. */
    private static Diagnosis diagnosis(Activity main) {
        return (Diagnosis) Flow.tap(Flow.tap(main, R.id.btn_quick_diagnosis), R.id.btn_diagnosis_select_start_total);
    }

    /** Ticks category c (1..5) and takes a photo of each picture with the handset's shutter. */
    private static void shoot(Diagnosis diagnosis, int c, String... pictures) {
        // Ticking the box files the photos under category c. Each shot is followed by idle so the
        // saved photo exists before the property is set to the next picture.
        diagnosis.findViewById(BOXES[c - 1]).performClick();
        for (String picture : pictures) {
            System.setProperty("cf685.frame", picture);
            diagnosis.video.takePhoto();
            Flow.idle();
        }
    }

    /** From the app's start: photos of the pictures in category c, then Analyze on that tab. */
    private static Analyze analyze(int c, String... pictures) {
        Diagnosis diagnosis = diagnosis(Flow.start());
        shoot(diagnosis, c, pictures);
        Analyze analyze = (Analyze) Flow.tap(diagnosis, R.id.btn_analyse);
        // Checking the tab loads that category's photos into the pager.
        analyze.menuGroup.check(TABS[c - 1]);
        return analyze;
    }

    /**
     * Reads category c's saved score; -1 marks a score that was never written.
     */
    private static int score(Activity activity, int c) {
        return activity.getSharedPreferences("tcfresultvalue", 0).getInt(KEYS[c - 1], -1);
    }

    /** Analyses every page of the tab: score -> level text (the pages come in the folder's order). */
    private static Map<Integer, String> levels(Analyze analyze, int c) {
        Map<Integer, String> levels = new TreeMap<>();
        // Keys are scores, so two pages with the same score would keep only the later level text;
        // each picture set is chosen to give distinct scores. Each page must also show its score
        // both as text and on the gauge.
        for (int i = 0; i < analyze.imageCount; i++) {
            analyze.pager.setCurrentItem(i, false);
            analyze.analysisButton.performClick();
            Flow.idle();
            assertEquals(String.valueOf(score(analyze, c)), analyze.resultText.getText().toString());
            assertEquals(score(analyze, c), analyze.valueProgress.getCurrentCount(), 0);
            levels.put(score(analyze, c), analyze.valueLevelText.getText().toString());
        }
        return levels;
    }

    /**
     * Arguments alternate score and string resource id, and the TreeMap orders them so the map
     * compares equal to levels whatever the page order.
     */
    private static Map<Integer, String> expect(Activity activity, int... scoreAndText) {
        Map<Integer, String> levels = new TreeMap<>();
        for (int i = 0; i < scoreAndText.length; i += 2) {
            levels.put(scoreAndText[i], activity.getString(scoreAndText[i + 1]));
        }
        return levels;
    }

    private static DetectResult report(Activity main) {
        // Analyze is opened without new photos or analysis, so the report shows whatever scores
        // are already saved.
        return (DetectResult) Flow.tap(Flow.tap(diagnosis(main), R.id.btn_analyse), R.id.btn_result);
    }

    // Jobs, each from the app's start.

    @Test
    public void analyzeScoresEachCategoryOnItsTab() throws Exception {
        Diagnosis diagnosis = diagnosis(Flow.start());
        // Worked example for spots: the six 30x30 boxes and six 1200x4 lines cover 5400 + 28800 =
        // 34200 of 921600 pixels, about 3.7%. As a whole 3, doubled, that gives the expected 6.
        String face = photo(DARK, 30, 30, 6, DARK, 1200, 4, 6, WHITE, 200, 100, 2);
        for (int c = 1; c <= 5; c++) {
            shoot(diagnosis, c, face);
        }
        Analyze analyze = (Analyze) Flow.tap(diagnosis, R.id.btn_analyse);
        int[] scores = new int[5];
        for (int c = 1; c <= 5; c++) {
            analyze.menuGroup.check(TABS[c - 1]);
            // Each tab sees only its own shot, stored in a folder named with a 10000 segment
            // followed by the category number.
            assertEquals(1, analyze.pager.getAdapter().getCount());
            assertTrue(Analyze.imagePaths.get(0).contains("/10000/" + c + "/"));
            analyze.analysisButton.performClick();
            Flow.idle();
            scores[c - 1] = score(analyze, c);
            assertTrue(new File(analyze.rootPath + OUTPUTS[c - 1]).exists());
            // After an analysis the result image replaces the pager until delete is pressed.
            assertTrue(analyze.updateImage.isShown());
            assertFalse(analyze.pager.isShown());
            assertNotNull(analyze.updateImage.getDrawable());
        }
        assertArrayEquals(new int[] {12, 6, 12, 12, 12}, scores);
        // The 3D button writes grays.jpg, and delete brings the pager back.
        analyze.threeDButton.performClick();
        assertTrue(new File(analyze.rootPath + "grays.jpg").exists());
        analyze.deleteButton.performClick();
        assertTrue(analyze.pager.isShown());
        assertEquals(Diagnosis.class, Flow.tap(analyze, R.id.btn_to_back).getClass());
        assertEquals(MainActivity.class, Flow.tap(analyze, R.id.btn_to_main).getClass());
    }

    @Test
    public void compareShowsTheCategorysPhotosAndSamples() throws Exception {
        // Category 3 is wrinkles. Two photos give two customer pages and two indicator dots, while
        // the sample pager holds eight wrinkle_ pictures.
        Analyze analyze = analyze(3, photo(DARK, 1200, 4, 6), photo(DARK, 1200, 4, 20));
        SampleCompare compare = (SampleCompare) Flow.tap(analyze, R.id.btn_campare);
        // No language has been stored in this test, and the screen must still run in simplified
        // Chinese.
        assertEquals(Locale.SIMPLIFIED_CHINESE, compare.getResources().getConfiguration().locale);
        assertEquals(2, ((ViewPager) compare.findViewById(R.id.pager_customer)).getAdapter().getCount());
        assertEquals(2, compare.customerIndicator.getChildCount());
        ViewPager samples = compare.findViewById(R.id.pager_sample);
        assertEquals(8, samples.getAdapter().getCount());
        for (String sample : SampleCompare.samplePaths) {
            assertTrue(sample, new File(sample).getName().startsWith("wrinkle_"));
        }
        // The description follows the sample page: page index 2 shows the text and file numbered
        // 3.
        assertEquals(compare.getString(R.string.sample_wrinkle_1), Flow.text(compare, R.id.txt_description));
        samples.setCurrentItem(2, false);
        assertEquals(compare.getString(R.string.sample_wrinkle_3), Flow.text(compare, R.id.txt_description));
        assertTrue(SampleCompare.samplePaths.get(2).endsWith("wrinkle_3.png"));
        assertEquals(Analyze.class, Flow.tap(compare, R.id.btn_to_back).getClass());
        assertEquals(MainActivity.class, Flow.tap(compare, R.id.btn_to_main).getClass());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void compareOpensOnAMissingFolderAndAnUnreadablePhoto() throws Exception {
        Analyze analyze = analyze(3, photo(DARK, 1200, 4, 6));
        File folder = new File(Analyze.imagePaths.get(0)).getParentFile();
        // A .jpg-named file holding text is added beside the real photo. It still counts as a
        // page, and moving onto it must not end the screen.
        Files.write(new File(folder, "20261216_120000_000.jpg").toPath(), "not a photo".getBytes());
        SampleCompare compare = (SampleCompare) Flow.tap(analyze, R.id.btn_campare);
        ViewPager customer = compare.findViewById(R.id.pager_customer);
        assertEquals(2, customer.getAdapter().getCount());
        customer.setCurrentItem(1, false);
        // With the folder removed, reopening compare must show an empty customer pager instead of
        // failing.
        for (File f : folder.listFiles()) {
            f.delete();
        }
        folder.delete();
        compare = (SampleCompare) Flow.tap(Flow.tap(compare, R.id.btn_to_back), R.id.btn_campare);
        assertEquals(0, ((ViewPager) compare.findViewById(R.id.pager_customer)).getAdapter().getCount());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theGaugeDrawsEmptyBeforeItsCountsAreSet() {
        // NATIVE graphics mode makes draw produce real pixels; with no counts ever set, the
        // gauge's middle pixel must be plain gray.
        ProgressView gauge = new ProgressView(Flow.start());
        gauge.measure(View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(150, View.MeasureSpec.EXACTLY));
        gauge.layout(0, 0, 40, 150);
        Bitmap drawn = Bitmap.createBitmap(40, 150, Bitmap.Config.ARGB_8888);
        gauge.draw(new Canvas(drawn));
        assertEquals(Color.GRAY, drawn.getPixel(20, 75));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void reportShowsTheSavedScores() throws Exception {
        // Eight 76x76 boxes cover 46208 of 921600 pixels, 5% as a whole number, doubled to the
        // spots score 10. With only spots analysed, the spots average-age label shows and the
        // pores one does not.
        Analyze analyze = analyze(2, photo(DARK, 76, 76, 8));
        analyze.analysisButton.performClick();
        DetectResult result = (DetectResult) Flow.tap(analyze, R.id.btn_result);
        assertEquals("10", Flow.text(result, R.id.txt_value_spots));
        assertEquals(10, ((HZProgressView) result.findViewById(R.id.progress_spots)).getCurrentCount(), 0);
        assertTrue(result.findViewById(R.id.txt_avg_age_spots).isShown());
        assertFalse(result.findViewById(R.id.txt_avg_age_pores).isShown());
        assertEquals(result.getString(R.string.spots_desc_level_1), Flow.text(result, R.id.txt_description_spots));
        // The right arrow swaps the gauges for the radar chart, and idle lets the graph lay out
        // before its size is read.
        result.slideRightImage.performClick();
        assertTrue(result.radarLayout.isShown());
        assertFalse(result.progressLayout.isShown());
        Flow.idle();
        View graph = result.findViewById(R.id.graph);
        Bitmap radar = Bitmap.createBitmap(graph.getWidth(), graph.getHeight(), Bitmap.Config.ARGB_8888);
        graph.draw(new Canvas(radar));
        // The expected radar point is built from 250 dp in pixels, rounded to nearest, halved by
        // integer division, times 0.10, then divided by √2 to split it equally left and down. At
        // density 1 that is 125 * 0.10 / 1.414 ≈ 8.8, so the yellow pixel sits about 8.8 px left
        // of and below the centre, truncated to a whole pixel.
        double spots = (int) (250 * result.getResources().getDisplayMetrics().density + 0.5f) / 2 * 0.10 / Math.sqrt(2);
        assertEquals(Color.YELLOW, radar.getPixel((int) (graph.getWidth() / 2 - spots), (int) (graph.getHeight() / 2 + spots)));
        result.slideLeftImage.performClick();
        assertTrue(result.progressLayout.isShown());
        assertEquals(Analyze.class, Flow.tap(result, R.id.btn_to_back).getClass());
        assertEquals(MainActivity.class, Flow.tap(result, R.id.btn_to_main).getClass());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void eachReportCategoryShowsItsProduct() throws Exception {
        ProductComment products = (ProductComment) Flow.tap(Flow.tap(Flow.start(), R.id.btn_setting), R.id.btn_setting_treatments);
        int[] lines = {R.id.btn_line_5, R.id.btn_line_6, R.id.btn_line_7, R.id.btn_line_8, R.id.btn_line_9, R.id.btn_line_10};
        String[] files = new String[6];
        for (int i = 0; i < 6; i++) {
            products.findViewById(lines[i]).performClick();
            files[i] = Uri.fromFile(new File(photo(DARK, 100, 100, i + 1))).toString();
            shadowOf(products).receiveResult(shadowOf(products).getNextStartedActivity(), Activity.RESULT_OK,
                    new Intent().setData(Uri.parse(files[i])));
        }
        Activity main = Flow.tap(Flow.tap(products, R.id.btn_products_save), R.id.btn_to_main);
        DetectResult result = report(main);
        int[] buttons = {R.id.txt_wrinkles, R.id.txt_acne, R.id.txt_keratin, R.id.txt_moisture, R.id.txt_pores, R.id.txt_spots};
        for (int i = 0; i < 6; i++) {
            ProductList list = (ProductList) Flow.tap(result, buttons[i]);
            assertEquals(files[i], Flow.text(list, R.id.txt_product));
            assertNotNull(((ImageView) list.findViewById(R.id.img_product)).getDrawable());
            result = (DetectResult) Flow.tap(list, R.id.btn_to_back);
        }
        // HairReport, built directly, has its own acne button, and the back button on the screen
        // it opens must return to HairReport.
        HairReport hair = Robolectric.buildActivity(HairReport.class).setup().get();
        assertEquals(HairReport.class, Flow.tap(Flow.tap(hair, R.id.txt_acne), R.id.btn_to_back).getClass());
    }

    @Test
    public void commentsAreSavedTrimmedOrClosedUnsaved() {
        DetectResult result = report(Flow.start());
        ResultComments comments = (ResultComments) Flow.tap(result, R.id.btn_result_conmments);
        ((TextView) comments.findViewById(R.id.edit_comments)).setText("  dry cheeks  ");
        result = (DetectResult) Flow.tap(comments, R.id.btn_dialog_save);
        comments = (ResultComments) Flow.tap(result, R.id.btn_result_conmments);
        assertEquals("dry cheeks", Flow.text(comments, R.id.edit_comments));
        ((TextView) comments.findViewById(R.id.edit_comments)).setText("oily");
        assertEquals(DetectResult.class, Flow.tap(comments, R.id.btn_dialog_close).getClass());
        assertEquals("dry cheeks", comments.getSharedPreferences("tcfresultcomments", 0).getString("resultcomments", null));
    }

    @Test
    public void shareSendsTheReportToWeChatOnlyWhenInstalled() throws Exception {
        // Seven 20x20 boxes give the acne score 7, which the share screen shows with level-2 text
        // and the NormalImpurities memo line.
        Analyze analyze = analyze(4, photo(DARK, 20, 20, 7));
        analyze.analysisButton.performClick();
        ResultEmail email = (ResultEmail) Flow.tap(Flow.tap(analyze, R.id.btn_result), R.id.btn_result_email);
        assertEquals("7", Flow.text(email, R.id.txt_value_acne));
        assertEquals(email.getString(R.string.acne_desc_level_2), Flow.text(email, R.id.txt_description_acne));
        assertEquals(email.getString(R.string.NormalImpurities) + "\n", Flow.text(email, R.id.txt_email_memo));
        assertEquals(email.getString(R.string.lblcode) + ":10000", Flow.text(email, R.id.txt_email_client));

        File report = new File(email.getDownloadPath(), "facereport.png");
        // With the target package not installed, the first press still writes facereport.png in
        // the download folder but starts no activity.
        email.findViewById(R.id.btn_accept_email).performClick();
        assertTrue(report.length() > 0);
        assertNull(shadowOf(email).getNextStartedActivity());

        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // Once the package is installed, the press sends the report through ACTION_SEND to that
        // package's image-share activity. The intent carries a file-provider content uri whose
        // stream has the same length as the file.
        shadowOf(email.getPackageManager()).installPackage(weChat);
        email.findViewById(R.id.btn_accept_email).performClick();
        Intent share = shadowOf(email).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("com.tencent.mm.ui.tools.ShareImgUI", share.getComponent().getClassName());
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://com.tcf.fileprovider/download/facereport.png", uri.toString());
        try (java.io.InputStream in = email.getContentResolver().openInputStream(uri)) {
            assertEquals(report.length(), in.readAllBytes().length);
        }
        // Replacing the file with a directory of the same name makes writing fail, and then
        // nothing is shared.
        report.delete();
        report.mkdir();
        email.findViewById(R.id.btn_accept_email).performClick();
        assertNull("a report that could not be written is not shared", shadowOf(email).getNextStartedActivity());
        report.delete();
        assertEquals(MainActivity.class, Flow.tap(email, R.id.btn_cancel_email).getClass());
    }

    // The rules the scores rest on.

    @Test
    public void spotsArePercentOfTheFrameDoubledBelow20() throws Exception {
        // Spots expectations as whole percentages of 921600 pixels: 8x76² is 5%, doubled to 10;
        // 8x170² is 25% and 8x228² is 45%, both left as they are since neither is below 20.
        Analyze analyze = analyze(2, photo(DARK, 76, 76, 8), photo(DARK, 170, 170, 8), photo(DARK, 228, 228, 8));
        assertEquals(expect(analyze, 10, R.string.spots_desc_level_1, 25, R.string.spots_desc_level_2,
                45, R.string.spots_desc_level_4), levels(analyze, 2));
    }

    @Test
    public void wrinklesArePercentOfTheFrameTripledBelow20() throws Exception {
        // Each line is 4800 px. Six lines are 3%, tripled to 9. Twenty are 10.4%, whose whole 10
        // tripled gives 30 rather than 31, so the percent is truncated before scaling.
        // Twenty-seven are 14%, tripled to 42.
        Analyze analyze = analyze(3, photo(DARK, 1200, 4, 6), photo(DARK, 1200, 4, 20), photo(DARK, 1200, 4, 27));
        assertEquals(expect(analyze, 9, R.string.wrinkles_desc_level_1, 30, R.string.wrinkles_desc_level_2,
                42, R.string.wrinkles_desc_level_4), levels(analyze, 3));
    }

    @Test
    public void keratinIsPercentOfTheFrameTripledBelow20() throws Exception {
        // Keratin uses white areas. 36800 px is 3.99%, truncated to 3 and tripled to 9. 2x340² is
        // 25%, left as is. 2x300² is 19.5%, truncated to 19 and, being below 20, tripled to 57.
        Analyze analyze = analyze(5, photo(WHITE, 200, 184, 1), photo(WHITE, 340, 340, 2), photo(WHITE, 300, 300, 2));
        assertEquals(expect(analyze, 9, R.string.keratin_desc_level_1, 25, R.string.keratin_desc_level_2,
                57, R.string.keratin_desc_level_4), levels(analyze, 5));
    }

    @Test
    public void acneIsTheImpurityCount() throws Exception {
        // The acne score is the box count, 5, 6 and 8, with 6 already at level 2 and 8 at level 4.
        Analyze analyze = analyze(4, photo(DARK, 20, 20, 5), photo(DARK, 20, 20, 6), photo(DARK, 20, 20, 8));
        assertEquals(expect(analyze, 5, R.string.acne_desc_level_1, 6, R.string.acne_desc_level_2,
                8, R.string.acne_desc_level_4), levels(analyze, 4));
    }

    @Test
    public void poresScoreIsTheCountAndTheLevelTheirArea() throws Exception {
        // The score is the box count, while each photo also grows the boxes, so the five photos
        // reach five distinct levels.
        Analyze analyze = analyze(1, photo(DARK, 24, 24, 2), photo(DARK, 32, 32, 3), photo(DARK, 37, 37, 4),
                photo(DARK, 42, 42, 5), photo(DARK, 50, 50, 6));
        assertEquals(expect(analyze, 2, R.string.pores_desc_level_1, 3, R.string.pores_desc_level_2,
                4, R.string.pores_desc_level_3, 5, R.string.pores_desc_level_4, 6, R.string.pores_desc_level_5),
                levels(analyze, 1));
    }

    @Test
    public void poresChainRunsStepByStep() throws Exception {
        Analyze analyze = analyze(1, photo(DARK, 40, 40, 3));
        String[] steps = {"pores1.jpg", "pores2.jpg", "pores3.jpg", "pores4.jpg"};
        analyze.analysisButton.performClick();
        for (int step = 0; step < 4; step++) {
            // Main-looper tasks run one at a time, at most nine per step, until that step's file
            // appears. After each step only files up to it may exist, and the pores score stays 0
            // until pores3.jpg, then becomes 3, the box count.
            for (int t = 0; t < 9 && !new File(analyze.rootPath + steps[step]).exists(); t++) {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
            for (int k = 0; k < 4; k++) {
                assertEquals(steps[k], k <= step, new File(analyze.rootPath + steps[k]).exists());
            }
            assertEquals(step < 2 ? 0 : 3, score(analyze, 1));
        }
    }

    @Test
    public void reportAndShareBandTheSavedScores() {
        Activity main = Flow.start();
        // Scores are written directly, so the report and share screens band the same numbers.
        // Pores 150 shows as 100 on the report but 150 on share, and spots 33 is level 1 on the
        // report but level 3 on share.
        main.getSharedPreferences("tcfresultvalue", 0).edit().putInt("watervalue", 20)
                .putInt("poresvalue", 150).putInt("spotsvalue", 33).putInt("wrinklesvalue", 34)
                .putInt("impuritiesvalue", 8).putInt("keratinvalue", 59).commit();
        DetectResult result = report(main);
        assertEquals("100", Flow.text(result, R.id.txt_value_pores));
        int[] texts = {R.id.txt_description_pores, R.string.pores_desc_level_4, R.id.txt_description_spots,
                R.string.spots_desc_level_1, R.id.txt_description_wrinkles, R.string.wrinkles_desc_level_2,
                R.id.txt_description_acne, R.string.acne_desc_level_4, R.id.txt_description_keratin,
                R.string.keratin_desc_level_2};
        for (int i = 0; i < texts.length; i += 2) {
            assertEquals(result.getString(texts[i + 1]), Flow.text(result, texts[i]));
        }
        ResultEmail email = (ResultEmail) Flow.tap(result, R.id.btn_result_email);
        assertEquals("150", Flow.text(email, R.id.txt_value_pores));
        assertEquals(email.getString(R.string.spots_desc_level_3), Flow.text(email, R.id.txt_description_spots));
        StringBuilder memo = new StringBuilder();
        // The memo holds one line per category in this order, ending with moisture, each followed
        // by a newline.
        for (int line : new int[] {R.string.BadPores, R.string.BadSpots, R.string.BadWrinkles, R.string.NormalImpurities,
                R.string.BadKeratin, R.string.NormalMoisture}) {
            memo.append(email.getString(line)).append('\n');
        }
        assertEquals(memo.toString(), Flow.text(email, R.id.txt_email_memo));
    }
}
