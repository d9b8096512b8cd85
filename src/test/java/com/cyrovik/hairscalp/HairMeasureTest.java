/*
 * Drives the four hair measurements end to end under Robolectric with native graphics. Each test
 * starts the app through Flow and opens a hair menu item. It then feeds a generated photo to the
 * camera by naming its file in the cf685.frame system property and pressing the shutter. Analyze
 * screens are worked with touches mapped from photo coordinates, and results are read from text
 * views, the RatingBar, the tcfhairresult preferences and the red marks in the pictures saved
 * under Download. The helpers at the end build photos, open screens, and read results back.
 */
package com.cyrovik.hairscalp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RatingBar;

import androidx.viewpager.widget.ViewPager;

import com.cyrovik.Flow;
import com.cyrovik.meter.R;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/** Hair density, hair thickness, keratin and exposure of scalp (hair menu items 1-4). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HairMeasureTest {

    /**
     * Indexes 1 to 3 map a weight to its density button. Index 0 is never read, because callers
     * pass Math.min(3, left) with left above 0.
     */
    private static final int[] WEIGHT = {0, R.id.density_dialog_1, R.id.density_dialog_2, R.id.density_dialog_3};

    /**
     * Each test gets a new folder for the frame file that shoot writes.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @After
    public void clearFrame() {
        // Without this, the property would still name this test's frame file after TemporaryFolder
        // has deleted it.
        System.clearProperty("cf685.frame");
    }

    @Test
    public void densityCountsTheMarkedHairsByWeight() throws Exception {
        BufferedImage photo = scalp();
        Graphics2D g = photo.createGraphics();
        g.setColor(Color.DARK_GRAY);
        // Two 20-pixel dark dots whose centres, (310, 210) and (910, 510), are the points touched
        // below.
        g.fillOval(300, 200, 20, 20);
        g.fillOval(900, 500, 20, 20);
        Activity density = open(1);
        // exposurewho is set beforehand so the end of the test can show that saving a density
        // result leaves another measure's key unchanged.
        density.getSharedPreferences("tcfhairresult", 0).edit().putInt("exposurewho", 4).commit();
        Activity analyze = shoot(density, photo);
        ImageView image = analyze.findViewById(R.id.bg_image);
        // The first touch uses the default weight and the second uses weight 3.
        touch(image, 310, 210);
        analyze.findViewById(R.id.density_dialog_3).performClick();
        touch(image, 910, 510);
        // 1 + 3 gives 4 hairs, and the total shown is five times the count: 4 × 5 = 20.
        assertEquals("4 hairs", Flow.text(analyze, R.id.density_count));
        assertEquals("(Total 20 hairs)", Flow.text(analyze, R.id.density_count_total));
        assertTrue(marked("density.jpg", 310, 210) && marked("density.jpg", 910, 510));
        // A point between the two dots has no mark, so marks appear only where the screen was
        // touched.
        assertFalse(marked("density.jpg", 600, 350));

        density = Flow.tap(analyze, R.id.btn_ok);
        // 20 is below the 45 that densityBandsGoByFiveTimesTheCount shows as the start of the
        // second band, so this gets one star and level 1; hairdensitylevelyes stores the total.
        assertEquals("Intensive care  (20  hairs)", Flow.text(density, R.id.diagnosis_result_sub_result));
        assertEquals(1f, stars(density), 0);
        SharedPreferences result = density.getSharedPreferences("tcfhairresult", 0);
        assertEquals(1, result.getInt("hairdensitylevel", -1));
        assertEquals(20, result.getInt("hairdensitylevelyes", -1));
        assertEquals(4, result.getInt("exposurewho", -1));
    }

    @Test
    public void thicknessMeasuresTheTouchedStrandInMm() throws Exception {
        Activity analyze = shoot(open(4), strands(40));
        touch((ImageView) analyze.findViewById(R.id.bg_image), 120, 300);
        // The strand is 40 photo pixels wide and reads 0.080 mm, a scale of 0.002 mm per pixel;
        // thicknessBandsGoByTheMm checks the same scale at other widths.
        assertEquals("0.080", Flow.text(analyze, R.id.thickness_length));
        assertTrue(marked("thickness.jpg", 120, 300));

        Activity thickness = Flow.tap(analyze, R.id.btn_ok);
        assertEquals("Good  (0.080  mm)", Flow.text(thickness, R.id.diagnosis_result_sub_result));
        assertEquals(4f, stars(thickness), 0);
        SharedPreferences result = thickness.getSharedPreferences("tcfhairresult", 0);
        // The width is stored in thousandths of a millimetre, 0.080 mm → 80.
        assertEquals(80, result.getInt("hairthicknesslevelyes", -1));
        assertEquals(2, result.getInt("hairthicknesswho", -1));
    }

    @Test
    public void keratinTakesTheLevelOfThePickedSample() throws Exception {
        // A blank scalp photo is enough because the result comes from the sample picked on the
        // compare grid.
        Activity keratin = pickSample(shoot(open(2), scalp()), 1);
        assertEquals("Care needed", Flow.text(keratin, R.id.diagnosis_result_sub_result));
        assertEquals(3f, stars(keratin), 0);
        SharedPreferences result = keratin.getSharedPreferences("tcfhairresult", 0);
        assertEquals(3, result.getInt("kerationofscalplevel", -1));
        assertEquals(2, result.getInt("kerationwho", -1));
    }

    @Test
    public void exposureTakesTheLevelOfThePickedSample() throws Exception {
        // Here the star count (2) differs from the stored level (1), so the test checks each one
        // separately.
        Activity exposure = pickSample(shoot(open(3), scalp()), 3);
        assertEquals("Intensive care", Flow.text(exposure, R.id.diagnosis_result_sub_result));
        assertEquals(2f, stars(exposure), 0);
        SharedPreferences result = exposure.getSharedPreferences("tcfhairresult", 0);
        assertEquals(1, result.getInt("exposureofscalplevel", -1));
        assertEquals(4, result.getInt("exposurewho", -1));
    }

    @Test
    public void keratinExposureAndThicknessWorkWithStorageUnmounted() throws Exception {
        Activity menu = Flow.tap(Flow.start(), R.id.btn_scalp_diagnosis);
        // Storage is unmounted only after the menu is open, so each measure screen opens and saves
        // while storage is unavailable.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        for (int item = 2; item <= 4; item++) {
            Activity screen = pick(menu, item);
            Activity analyze = shoot(screen, strands(40));
            // The one photo must land in the app's private files folder, in the same 10 × (item +
            // 1) subfolder that external storage would use.
            assertEquals(1, new File(screen.getFilesDir(), "Download/10000/" + 10 * (item + 1)).list().length);
            if (item < 4) {
                // Keratin and exposure show the photo in original_image and compare it with
                // samples; thickness, handled below, measures on bg_image.
                assertNotNull(shown(analyze, R.id.original_image));
                screen = pickSample(analyze, 0);
                assertEquals("Good", Flow.text(screen, R.id.diagnosis_result_sub_result));
            } else {
                assertNotNull(shown(analyze, R.id.bg_image));
                // Confirmed with no measure: the tool drew no thickness picture in the app's folder.
                screen = Flow.tap(analyze, R.id.btn_ok);
                assertNull(shown(screen, R.id.bg_image));
                // Confirming with no touch measures 0.000 mm, which falls in the lowest thickness
                // band.
                assertEquals("Intensive care  (0.000  mm)", Flow.text(screen, R.id.diagnosis_result_sub_result));
            }
        }
    }

    @Test
    public void keratinAndExposureCompareAnUnreadablePhoto() throws Exception {
        Activity menu = Flow.tap(Flow.start(), R.id.btn_scalp_diagnosis);
        for (int item = 2; item <= 3; item++) {
            Activity screen = pick(menu, item);
            // The zero-byte .jpg is listed as a picture but cannot be decoded. The compare screen
            // then shows no original image and still accepts a sample.
            assertTrue(new File(folder(item), "20240101_120000_000.jpg").createNewFile());
            screen.findViewById(R.id.picture_btn).performClick();
            Activity analyze = Flow.tap(screen, R.id.diagnosis_btn);
            assertNull(shown(analyze, R.id.original_image));
            screen = pickSample(analyze, 0);
            assertEquals("Good", Flow.text(screen, R.id.diagnosis_result_sub_result));
        }
    }

    @Test
    public void exposureAndThicknessShowASmallPhotoAtFullDetail() throws Exception {
        BufferedImage photo = new BufferedImage(320, 180, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = photo.createGraphics();
        // Stripes 4 pixels wide, dark where x is a multiple of 8. Any smoothing when the photo is
        // scaled up would pull both shades toward grey.
        for (int x = 0; x < 320; x += 4) {
            g.setColor(new Color(x % 8 == 0 ? 0x302010 : 0xf0e0d0));
            g.fillRect(x, 0, 4, 180);
        }
        Activity menu = Flow.tap(Flow.start(), R.id.btn_scalp_diagnosis);
        // Pairs each menu item with the view it shows the photo in: exposure uses original_image
        // and thickness uses bg_image.
        int[][] screens = {{3, R.id.original_image}, {4, R.id.bg_image}};
        for (int[] s : screens) {
            Activity screen = pick(menu, s[0]);
            ImageIO.write(photo, "jpg", new File(folder(s[0]), "20240101_120000_000.jpg"));
            screen.findViewById(R.id.picture_btn).performClick();
            Bitmap shown = shown(Flow.tap(screen, R.id.diagnosis_btn), s[1]);
            // Shown at 1920x1440, 6 times as wide: stripe x 160-163 is dark, x 164-167 light.
            assertTrue(grey(shown.getPixel(972, 720)) < 100);
            // The thresholds sit well inside the two shades, whose greys are 34 for 0x302010 and
            // 226 for 0xf0e0d0.
            assertTrue(grey(shown.getPixel(996, 720)) > 180);
        }
    }

    @Test
    public void keratinExposureAndThicknessPagersKeepOnlyThePagesBesideTheShownOne() throws Exception {
        Activity menu = Flow.tap(Flow.start(), R.id.btn_scalp_diagnosis);
        for (int item = 2; item <= 4; item++) {
            Activity screen = pick(menu, item);
            for (int i = 0; i < 6; i++) {
                // The index in each name keeps the six files distinct, so the pager gets six
                // pages.
                ImageIO.write(scalp(), "jpg", new File(folder(item), "20240101_12000" + i + "_000.jpg"));
            }
            screen.findViewById(R.id.picture_btn).performClick();
            ViewPager pager = screen.findViewById(R.id.pager);
            for (int page = 1; page < 6; page++) {
                pager.setCurrentItem(page);
                // Idling after each page change lets the pager add and drop page views before the
                // next change.
                Flow.idle();
            }
            // ViewPager keeps one page on each side of the current one by default. On the last
            // page, 5, only pages 4 and 5 remain.
            assertEquals(2, pager.getChildCount());
        }
    }

    @Test
    public void keratinExposureAndThicknessStopTheStreamWhenDestroyed() throws Exception {
        Activity menu = Flow.tap(Flow.start(), R.id.btn_scalp_diagnosis);
        for (int item = 2; item <= 4; item++) {
            ((GridView) menu.findViewById(R.id.gridview)).performItemClick(null, item, item);
            // Flow.open returns the controller rather than the activity, so the screen can be
            // taken through its lifecycle below.
            ActivityController<? extends Activity> screen = Flow.open(menu);
            screen.get().findViewById(R.id.bg_image).performClick();
            // video is a private field, so it is read by reflection to see the stream's state.
            Object video = ReflectionHelpers.getField(screen.get(), "video");
            assertTrue(ReflectionHelpers.<Boolean>getField(video, "streamOpen"));
            // Pauses, stops and destroys the screen in the system's order; both flags must be
            // false afterwards.
            screen.pause().stop().destroy();
            assertFalse(ReflectionHelpers.<Boolean>getField(video, "playing"));
            assertFalse(ReflectionHelpers.<Boolean>getField(video, "streamOpen"));
        }
    }

    /** The photo folder of a hair menu item (keratin 30, exposure 40, thickness 50). */
    private static File folder(int item) {
        return new File(Environment.getExternalStorageDirectory(), "Download/10000/" + 10 * (item + 1));
    }

    /** The bitmap an image view shows, or null when it shows none. */
    private static Bitmap shown(Activity screen, int id) {
        return ((BitmapDrawable) ((ImageView) screen.findViewById(id)).getDrawable()).getBitmap();
    }

    private static int grey(int argb) {
        // Luma with BT.601 weights in thousandths, giving 0 to 255. For example, 0x302010 gives
        // (48·299 + 32·587 + 16·114) / 1000 = 34.
        return (((argb >> 16) & 0xff) * 299 + ((argb >> 8) & 0xff) * 587 + (argb & 0xff) * 114) / 1000;
    }

    @Test
    public void eachScreensPictureModeListsAnalysesAndDeletes() throws Exception {
        // Indexed by item − 1, for menu items 1 to 4.
        Class<?>[] analyzers = {HairdensityAnalyze.class, KeratinofscalpAnalyze.class,
                ExposureofscalpAnalyze.class, HairthicknessAnayzeOK.class};
        Activity menu = Flow.tap(Flow.start(), R.id.btn_scalp_diagnosis);
        for (int item = 1; item <= 4; item++) {
            File folder = new File(Environment.getExternalStorageDirectory(), "Download/10000/" + 10 * (item + 1));
            Activity screen = pick(menu, item);
            screen.findViewById(R.id.picture_btn).performClick();
            // An empty folder gives a toast instead of a picture list.
            assertEquals("No picture, please click the camera button to take a picture!", ShadowToast.getTextOfLatestToast());
            for (int shot = 0; shot < 2; shot++) {
                // Each round shoots a photo and closes the analyze screen, which saves one picture
                // per shot.
                screen = Flow.tap(shoot(screen, scalp()), R.id.btn_close);
            }
            assertEquals(2, folder.list().length);
            screen.findViewById(R.id.picture_btn).performClick();
            ViewPager pager = screen.findViewById(R.id.pager);
            assertEquals(2, pager.getAdapter().getCount());
            pager.setCurrentItem(1);
            // Page 1's image view exists only after the pager has run its pending layout.
            Flow.idle();
            assertNotNull(((ImageView) pager.getChildAt(1)).getDrawable());
            // Deleting removes the page now shown, leaving one file.
            screen.findViewById(R.id.delpicture_btn).performClick();
            assertEquals(1, folder.list().length);
            Activity analyze = Flow.tap(screen, R.id.diagnosis_btn);
            assertEquals(analyzers[item - 1], analyze.getClass());
            screen = Flow.tap(analyze, R.id.btn_close);
            screen.findViewById(R.id.picture_btn).performClick();
            screen.findViewById(R.id.delpicture_btn).performClick();
            assertEquals(0, folder.list().length);
            // Pressing delete with no pictures left must not fail; the screen returns to its start
            // state with diagnosis disabled.
            screen.findViewById(R.id.delpicture_btn).performClick();
            assertEquals(View.VISIBLE, screen.findViewById(R.id.uzone_diagnosis_start).getVisibility());
            assertFalse(screen.findViewById(R.id.diagnosis_btn).isEnabled());
            // Going back to FuncActivity, the hair menu, lets the next round pick the next item
            // from it.
            menu = Flow.tap(screen, R.id.btn_to_main);
            assertEquals(FuncActivity.class, menu.getClass());
        }
    }

    @Test
    public void densityBandsGoByFiveTimesTheCount() throws Exception {
        // Each pair is {marked count, stars}. Five times the counts gives 40→1, 45→2, 70→2, 75→4,
        // 115→4, 120→5, which tests the edges of each band.
        int[][] bands = {{8, 1}, {9, 2}, {14, 2}, {15, 4}, {23, 4}, {24, 5}};
        Activity density = open(1);
        Activity analyze = shoot(density, scalp());
        for (int[] band : bands) {
            // Counts are built from weight-3 marks plus one smaller remainder, all on one point;
            // for example 8 = 3 + 3 + 2.
            for (int left = band[0]; left > 0; left -= 3) {
                analyze.findViewById(WEIGHT[Math.min(3, left)]).performClick();
                touch((ImageView) analyze.findViewById(R.id.bg_image), 640, 360);
            }
            density = Flow.tap(analyze, R.id.btn_ok);
            assertEquals("count " + band[0], band[1], stars(density), 0);
            density.findViewById(R.id.picture_btn).performClick();
            // Opening the photo again gives a new analyze screen whose count starts at zero;
            // otherwise band 9 would add to band 8 and reach 17.
            analyze = Flow.tap(density, R.id.diagnosis_btn);
        }
    }

    @Test
    public void thicknessBandsGoByTheMm() throws Exception {
        BufferedImage photo = strands(30, 37, 38, 60);
        // Each entry is {label, mm shown, stars}. Widths 30, 37, 38 and 60 pixels at 0.002 mm each
        // test the band edges, and "1200" is a point on bare scalp.
        String[][] bands = {{"30", "0.060", "1"}, {"37", "0.074", "2"}, {"38", "0.076", "4"},
                {"60", "0.120", "5"}, {"1200", "0.000", "1"}};
        Activity analyze = shoot(open(4), photo);
        for (int i = 0; i < bands.length; i++) {
            // 110 + 250i lands 10 pixels inside strand i. At x = 1200 there is no strand, so the
            // reading is 0.000.
            int x = i < 4 ? 110 + 250 * i : 1200;
            touch((ImageView) analyze.findViewById(R.id.bg_image), x, 300);
            assertEquals(bands[i][1], Flow.text(analyze, R.id.thickness_length));
            Activity thickness = Flow.tap(analyze, R.id.btn_ok);
            // The band's label is the message when the assertion fails.
            assertEquals(bands[i][0], Float.parseFloat(bands[i][2]), stars(thickness), 0);
            thickness.findViewById(R.id.picture_btn).performClick();
            analyze = Flow.tap(thickness, R.id.diagnosis_btn);
        }
    }

    @Test
    public void densityUndoesResetsAndStopsAt49Marks() throws Exception {
        Activity analyze = shoot(open(1), scalp());
        ImageView image = analyze.findViewById(R.id.bg_image);
        // Weight 2 makes each touch add 2 hairs.
        analyze.findViewById(R.id.density_dialog_2).performClick();
        for (int i = 0; i < 50; i++) {
            // 50 touches 25 pixels apart along y = 360, from x = 20 to x = 1245.
            touch(image, 20 + 25 * i, 360);
        }
        // Only 49 marks are accepted, 49 × 2 = 98; the 50th gives a toast and leaves no mark.
        assertEquals("98 hairs", Flow.text(analyze, R.id.density_count));
        assertEquals("Measure point too much!", ShadowToast.getTextOfLatestToast());
        assertFalse(marked("density.jpg", 20 + 25 * 49, 360));

        analyze.findViewById(R.id.density_dialog_undo).performClick();
        // Undo removes the last mark only, at index 48, leaving 48 × 2 = 96 while the mark at
        // index 47 stays.
        assertEquals("96 hairs", Flow.text(analyze, R.id.density_count));
        assertFalse(marked("density.jpg", 20 + 25 * 48, 360));
        assertTrue(marked("density.jpg", 20 + 25 * 47, 360));
        analyze.findViewById(R.id.density_dialog_reset).performClick();
        assertEquals("(Total 0 hairs)", Flow.text(analyze, R.id.density_count_total));
        assertFalse(marked("density.jpg", 20, 360));
        // Undo after a reset has nothing to remove and leaves the count at 0.
        analyze.findViewById(R.id.density_dialog_undo).performClick();
        assertEquals("0 hairs", Flow.text(analyze, R.id.density_count));
        touch(image, 20, 360);
        // The weight picked before the reset still holds, so one touch counts 2.
        assertEquals("2 hairs", Flow.text(analyze, R.id.density_count));
    }

    @Test
    public void thicknessUndoesAndResetsTheMeasures() throws Exception {
        // Two 40-pixel strands at x = 100 and x = 350, touched inside each below.
        Activity analyze = shoot(open(4), strands(40, 40));
        ImageView image = analyze.findViewById(R.id.bg_image);
        touch(image, 120, 300);
        touch(image, 370, 300);
        analyze.findViewById(R.id.density_dialog_undo).performClick();
        // Undo removes only the second measure's mark.
        assertArrayEquals(new boolean[] {true, false},
                new boolean[] {marked("thickness.jpg", 120, 300), marked("thickness.jpg", 370, 300)});
        analyze.findViewById(R.id.density_dialog_reset).performClick();
        assertFalse(marked("thickness.jpg", 120, 300));
    }

    /** A light scalp-coloured 1280x720 photo. */
    private static BufferedImage scalp() {
        // Same size as the photo coordinates that touch and marked expect, filled with the light
        // shade that grey rates at 226.
        BufferedImage photo = new BufferedImage(1280, 720, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = photo.createGraphics();
        g.setColor(new Color(0xf0e0d0));
        g.fillRect(0, 0, 1280, 720);
        return photo;
    }

    /** Dark vertical strands of the given widths in pixels, starting at x = 100, 350, 600, 850. */
    private static BufferedImage strands(int... widths) {
        BufferedImage photo = scalp();
        Graphics2D g = photo.createGraphics();
        g.setColor(new Color(0x302010));
        for (int i = 0; i < widths.length; i++) {
            // Each strand is full height, so any y picks it up, and the strands are 250 pixels
            // apart.
            g.fillRect(100 + 250 * i, 0, widths[i], 720);
        }
        return photo;
    }

    /** Opens an item of the hair menu from the app's start. */
    private static Activity open(int item) {
        // The launcher always leads to the app's main screen first, and the scalp diagnosis button
        // opens the hair menu.
        return pick(Flow.tap(Flow.start(), R.id.btn_scalp_diagnosis), item);
    }

    private static Activity pick(Activity func, int item) {
        ((GridView) func.findViewById(R.id.gridview)).performItemClick(null, item, item);
        return Flow.next(func);
    }

    /** Points the handset's camera at the photo, starts the stream and presses the shutter. */
    private Activity shoot(Activity screen, BufferedImage photo) throws Exception {
        File file = new File(tmp.getRoot(), "frame.png");
        // PNG is lossless, so strand edges and widths reach the camera exactly.
        ImageIO.write(photo, "png", file);
        System.setProperty("cf685.frame", file.getPath());
        // Tapping bg_image starts the camera stream, as the stream test shows through the
        // streamOpen flag.
        screen.findViewById(R.id.bg_image).performClick();
        // The shutter button starts the analyze screen, which Flow.tap opens.
        return Flow.tap(screen, R.id.toggle_img_btn);
    }

    /** Picks sample i on a compare screen and confirms it. */
    private static Activity pickSample(Activity analyze, int i) {
        ((GridView) analyze.findViewById(R.id.gridview)).performItemClick(null, i, i);
        return Flow.tap(analyze, R.id.btn_ok);
    }

    /** Touches the screen where the image shows point (x, y) of the 1280x720 photo. */
    private static void touch(ImageView image, int x, int y) {
        // Idling first lets layout and the image matrix settle before they are read.
        Flow.idle();
        // Scales photo coordinates to the drawable's size. For a drawable 1920 wide, x = 310
        // becomes 465.
        float[] p = {x * image.getDrawable().getBounds().width() / 1280f,
                y * image.getDrawable().getBounds().height() / 720f};
        // The image matrix then maps drawable coordinates to view coordinates, and the window
        // offset below places them on screen.
        image.getImageMatrix().mapPoints(p);
        int[] at = new int[2];
        image.getLocationInWindow(at);
        long t = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent e = MotionEvent.obtain(t, t, action, at[0] + p[0], at[1] + p[1], 0);
            // Dispatching from the root view sends the touch through normal hit testing to the
            // image.
            image.getRootView().dispatchTouchEvent(e);
            // The event is recycled after dispatch; a new event is obtained for each action.
            e.recycle();
        }
    }

    /** Whether the tool's picture in the download folder is marked red at (x, y). */
    private static boolean marked(String name, int x, int y) throws Exception {
        // x and y are photo coordinates, the same ones passed to touch.
        int rgb = ImageIO.read(new File(Environment.getExternalStorageDirectory(), "Download/" + name)).getRGB(x, y);
        // Only strong red with little green counts as a mark; blue is not checked, which leaves
        // room for JPEG colour shifts.
        return ((rgb >> 16) & 0xff) > 200 && ((rgb >> 8) & 0xff) < 80;
    }

    private static float stars(Activity screen) {
        // The rating is a float, so the tests compare it with a delta of 0.
        return ((RatingBar) screen.findViewById(R.id.diagnosis_result_star)).getRating();
    }

    @Test
    public void densityKeepsTheDetailOfAPhotoSmallerThanTheTarget() throws Exception {
        Activity analyze = shoot(open(1), HairMenuScalpTest.stripes());
        assertTrue(HairMenuScalpTest.detail(analyze.findViewById(R.id.bg_image)) > 64);
        // Confirming carries the picture to the density result screen, which is checked for detail
        // in the same way.
        Activity density = Flow.tap(analyze, R.id.btn_ok);
        assertTrue(HairMenuScalpTest.detail(density.findViewById(R.id.bg_image)) > 64);
    }
}
