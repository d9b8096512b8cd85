/*
 * Robolectric tests that drive the hair menu and its capture, compare and result screens by
 * tapping views as a user would. Native graphics mode makes bitmaps hold real pixels. The static
 * helpers build a path through the app: open reaches a menu item, and shoot writes a one-colour or
 * striped PNG, names it in the cf685.frame system property, goes live and presses the shutter.
 * Then pick chooses a sample on the compare screen. Results are read back from the views, from the
 * tcfhairresult preferences and from the photo folders under Download/10000, and the report tests
 * in this package reuse these helpers statically.
 */
package com.cyrovik.hairscalp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.KeyEvent;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RatingBar;

import androidx.viewpager.widget.ViewPager;

import com.cyrovik.Flow;
import com.cyrovik.meter.MainActivity;
import com.cyrovik.meter.R;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HairMenuScalpTest {

    /**
     * Every test that shoots leaves the property pointing at its temp PNG, so clearing it after
     * each test keeps a later test from starting with the previous test's frame still set.
     */
    @After
    public void clearFrame() {
        System.clearProperty("cf685.frame");
    }

    /** Opens the hair menu from the app's start, then its item. */
    static Activity open(int item) {
        // Starts at the app's first screen and taps the scalp-diagnosis button to reach the hair
        // menu, then goes on with the two-argument open.
        return open(Flow.tap(Flow.start(), R.id.btn_scalp_diagnosis), item);
    }

    /**
     * The grid's position and id are both the item index, 0 to 7, which the menu test maps to
     * Scalpstatus through HairReport. The screen that the click started is returned.
     */
    static Activity open(Activity menu, int item) {
        ((GridView) menu.findViewById(R.id.gridview)).performItemClick(null, item, item);
        return Flow.next(menu);
    }

    /** Points the handset at a photo of one colour, goes live on the picture and presses the shutter. */
    static Activity shoot(Activity screen, int rgb) throws Exception {
        // TYPE_INT_RGB has no alpha, so every pixel of this 320x180 frame is exactly rgb.
        BufferedImage image = new BufferedImage(320, 180, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics g = image.getGraphics();
        g.setColor(new Color(rgb));
        g.fillRect(0, 0, 320, 180);
        return shoot(screen, image);
    }

    static Activity shoot(Activity screen, BufferedImage image) throws Exception {
        // Each shot gets its own temp file, so earlier frames on disk stay untouched.
        File photo = File.createTempFile("scalp", ".png");
        ImageIO.write(image, "png", photo);
        // The path is set before going live on bg_image and pressing toggle_img_btn, and the
        // compare screen that this returns is later checked to show the frame's colour.
        System.setProperty("cf685.frame", photo.getPath());
        screen.findViewById(R.id.bg_image).performClick();
        return Flow.tap(screen, R.id.toggle_img_btn);
    }

    /** Taps sample pos of the compare screen's grid, then OK. */
    static Activity pick(Activity compare, int pos) {
        ((GridView) compare.findViewById(R.id.gridview)).performItemClick(null, pos, pos);
        return Flow.tap(compare, R.id.btn_ok);
    }

    static File download(String path) {
        // Used both for a screen's numbered photo folder, such as 10 or 60, and for the hairs/
        // copies that the compare screens write.
        return new File(Environment.getExternalStorageDirectory(), "Download/10000/" + path);
    }

    /** The picture's centre has the colour, up to what JPEG changes. */
    static void assertShows(int rgb, android.view.View view) {
        // The casts fail if the view is not an ImageView holding a BitmapDrawable.
        android.graphics.Bitmap b = ((BitmapDrawable) ((ImageView) view).getDrawable()).getBitmap();
        int shown = b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
        // Shifts 0, 8 and 16 pick blue, green and red in turn, and each channel may be off by up
        // to 8. For 0x3366cc the blue check expects 0xcc = 204, so 196 to 212 passes.
        for (int shift = 0; shift < 24; shift += 8) {
            assertEquals((rgb >> shift) & 255, (shown >> shift) & 255, 8);
        }
    }

    /** A 1280x720 photo (smaller than the screens' 1920x1440 target) of one-pixel dark and light stripes. */
    static BufferedImage stripes() {
        // Even columns are 0x202020 and odd ones 0xe0e0e0, so neighbouring pixels differ by 0xe0 -
        // 0x20 = 192 in every channel, while a blurred copy has much smaller steps.
        BufferedImage image = new BufferedImage(1280, 720, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 1280; x++) {
            for (int y = 0; y < 720; y++) {
                image.setRGB(x, y, x % 2 == 0 ? 0x202020 : 0xe0e0e0);
            }
        }
        return image;
    }

    /** The largest step in blue between neighbouring pixels of the picture's middle row. */
    static int detail(android.view.View view) {
        android.graphics.Bitmap b = ((BitmapDrawable) ((ImageView) view).getDrawable()).getBitmap();
        int step = 0;
        // Starting at x = 1, each pixel is compared with its left neighbour using only the low
        // byte, which is blue. A bitmap one pixel wide gives 0.
        for (int x = 1; x < b.getWidth(); x++) {
            step = Math.max(step, Math.abs((b.getPixel(x, b.getHeight() / 2) & 255) - (b.getPixel(x - 1, b.getHeight() / 2) & 255)));
        }
        return step;
    }

    static Object field(Object owner, String name) throws Exception {
        // getDeclaredField looks only at the object's own class, so a field declared in a
        // superclass throws NoSuchFieldException. setAccessible lets private fields be read.
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    @Test
    public void menuOpensEachScreenAndBackAndHomeGoToTheStartScreen() {
        // Expected screen classes in grid order, so index i is the item tapped.
        Class<?>[] screens = {Scalpstatus.class, Hairdensity.class, Keratinofscalp.class, Exposureofscalp.class,
                Hairthickness.class, Hairpore.class, HairBacteria.class, HairReport.class};
        Activity menu = Flow.tap(Flow.start(), R.id.btn_scalp_diagnosis);
        GridView grid = menu.findViewById(R.id.gridview);
        assertEquals(8, grid.getCount());
        // The same menu instance launches all eight screens, so it has to stay open after each
        // click.
        for (int i = 0; i < 8; i++) {
            grid.performItemClick(null, i, i);
            assertEquals(screens[i], Flow.next(menu).getClass());
        }
        // Both the back and the home buttons lead to MainActivity.
        assertEquals(MainActivity.class, Flow.tap(menu, R.id.btn_to_back).getClass());
        assertEquals(MainActivity.class, Flow.tap(menu, R.id.btn_to_main).getClass());
        // The hardware back key is sent straight to onKeyDown. It both opens MainActivity and
        // finishes the menu.
        menu.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(MainActivity.class, Flow.next(menu).getClass());
        assertTrue(menu.isFinishing());
    }

    @Test
    public void scalpStatusShotIsComparedAndTheChosenSampleIsTheResult() throws Exception {
        // Item 0 is the scalp-status screen. Shooting there lands on ScalpstatusAnalyze, which
        // also writes hairscalpstatus2019.jpg under Download/10000/hairs.
        Activity compare = shoot(open(0), 0x3366cc);
        assertEquals(ScalpstatusAnalyze.class, compare.getClass());
        assertTrue(download("hairs/hairscalpstatus2019.jpg").exists());
        assertShows(0x3366cc, compare.findViewById(R.id.original_image));
        // One step right from the group the compare screen opens on reaches Oily.
        compare.findViewById(R.id.to_right_text).performClick();
        assertEquals("Oily", Flow.text(compare, R.id.current_selected));
        // Position 2 is the third sample, so the title is ScalpStatusOily3 and who is 3. Group 4
        // is Oily's index in SCALP, and level 3 gives three stars and LevelCareNeeded.
        Activity scalp = pick(compare, 2);
        assertEquals(compare.getString(R.string.ScalpStatusOily3), Flow.text(scalp, R.id.diagnosis_result_sub_title));
        assertEquals(compare.getString(R.string.LevelCareNeeded), Flow.text(scalp, R.id.diagnosis_result_sub_result));
        assertEquals(3f, ((RatingBar) scalp.findViewById(R.id.diagnosis_result_star)).getRating(), 0f);
        SharedPreferences result = scalp.getSharedPreferences("tcfhairresult", 0);
        assertEquals(3, result.getInt("scalpstatuslevel", 0));
        assertEquals(4, result.getInt("scalpstatusgroup", 0));
        assertEquals(3, result.getInt("scalpstatuswho", 0));
        assertEquals(FuncActivity.class, Flow.tap(scalp, R.id.btn_to_main).getClass());
    }

    @Test
    public void scalpPictureModeListsTheFolderAnalysesOrDeletesTheShownPhoto() throws Exception {
        Activity scalp = open(0);
        scalp.findViewById(R.id.picture_btn).performClick();
        // With no photo saved yet, picture mode refuses with a toast and the capture view stays
        // shown.
        assertEquals("No picture, please click the camera button to take a picture!", ShadowToast.getTextOfLatestToast());
        assertTrue(scalp.findViewById(R.id.uzone_diagnosis_start).isShown());
        // Each shot ends on the compare screen, and btn_close returns to a capture screen that
        // becomes the one used for the next shot.
        scalp = Flow.tap(shoot(scalp, 0xcc3333), R.id.btn_close);
        scalp = Flow.tap(shoot(scalp, 0x33cc33), R.id.btn_close);
        scalp.findViewById(R.id.picture_btn).performClick();
        Flow.idle();
        assertTrue(scalp.findViewById(R.id.uzone_diagnosis_picture).isShown());
        ViewPager pager = scalp.findViewById(R.id.pager);
        assertEquals(2, pager.getAdapter().getCount());
        // Page 0 must show the first saved photo. The expected colour is read from that file's
        // centre, not from the shot colour, so whatever the saved JPEG holds is what the page is
        // checked against.
        assertShows(ImageIO.read(new File(Scalpstatus.photoPaths.get(0))).getRGB(640, 360), pager.getChildAt(0));
        pager.setCurrentItem(1);
        // Both paths are taken before the delete, so the deleted file and the kept file can be
        // told apart afterwards.
        String shown = Scalpstatus.photoPaths.get(1), other = Scalpstatus.photoPaths.get(0);
        scalp.findViewById(R.id.delpicture_btn).performClick();
        assertFalse(new File(shown).exists());
        assertEquals(1, ((Scalpstatus) scalp).imageCount);
        // With one photo left, diagnosis copies it byte for byte to hairscalpstatus2019.jpg, as
        // the array comparison checks.
        Activity compare = Flow.tap(scalp, R.id.diagnosis_btn);
        assertEquals(ScalpstatusAnalyze.class, compare.getClass());
        assertTrue(java.util.Arrays.equals(Files.readAllBytes(new File(other).toPath()),
                Files.readAllBytes(download("hairs/hairscalpstatus2019.jpg").toPath())));
    }

    @Test
    public void hairPoreShotIsComparedAndTheChosenSampleIsTheResult() throws Exception {
        // Item 5 is Hairpore. Its compare screen is HairporeAnalyze, which writes
        // hairpore2019.jpg.
        Activity compare = shoot(open(5), 0x996633);
        assertEquals(HairporeAnalyze.class, compare.getClass());
        assertTrue(download("hairs/hairpore2019.jpg").exists());
        assertShows(0x996633, compare.findViewById(R.id.original_image));
        // One step left from the opening group reaches "Hair loss", so stepping wraps around the
        // groups.
        compare.findViewById(R.id.to_left_text).performClick();
        assertEquals("Hair loss", Flow.text(compare, R.id.current_selected));
        // Position 4 is sample 5, giving title HairPoreStatusHairLoss5 and who 5. Group 3 is
        // HairLoss's index in PORE, and level 1 gives one star.
        Activity pore = pick(compare, 4);
        assertEquals(compare.getString(R.string.HairPoreStatusHairLoss5), Flow.text(pore, R.id.diagnosis_result_sub_title));
        assertEquals(1f, ((RatingBar) pore.findViewById(R.id.diagnosis_result_star)).getRating(), 0f);
        SharedPreferences result = pore.getSharedPreferences("tcfhairresult", 0);
        assertEquals(1, result.getInt("hairporelevel", 0));
        assertEquals(3, result.getInt("hairporegroup", 0));
        assertEquals(5, result.getInt("hairporewho", 0));
        // The result screen has its own picture mode, and its pager holds the single shot.
        pore.findViewById(R.id.picture_btn).performClick();
        String shot = Hairpore.pagePaths.get(0);
        pore.findViewById(R.id.delpicture_btn).performClick();
        assertFalse(new File(shot).exists());
        // A second delete finds no photo left and falls back to the start view with the same toast
        // as an empty folder.
        pore.findViewById(R.id.delpicture_btn).performClick();
        assertEquals("No picture, please click the camera button to take a picture!", ShadowToast.getTextOfLatestToast());
        assertTrue(pore.findViewById(R.id.uzone_diagnosis_start).isShown());
        assertEquals(FuncActivity.class, Flow.tap(pore, R.id.btn_to_main).getClass());
    }

    @Test
    public void liveViewStartsByItselfUnderUvAndSwitchesLights() throws Exception {
        // Item 6 opens HairBacteria, whose live view starts without a tap.
        Activity live = open(6);
        Object video = field(live, "video");
        // Polls every 20 ms for up to 500 rounds, about 10 s, until lightCommand becomes 12, the
        // value the UV button also sends below. If it never arrives, the asserts after the loop
        // fail.
        for (int i = 0; i < 500 && !Integer.valueOf(12).equals(field(video, "lightCommand")); i++) {
            Thread.sleep(20);
        }
        assertEquals(true, field(video, "playing"));
        assertEquals(12, field(video, "lightCommand"));
        // Pairs of button id and the lightCommand that a click must leave: white 11, polarized 10,
        // UV 12.
        int[] lights = {R.id.whitelight, 11, R.id.polarizedlight, 10, R.id.uvlingt, 12};
        for (int i = 0; i < lights.length; i += 2) {
            live.findViewById(lights[i]).performClick();
            assertEquals(lights[i + 1], field(video, "lightCommand"));
        }
        // Leaving through return_btn must close the stream as well.
        assertEquals(FuncActivity.class, Flow.tap(live, R.id.return_btn).getClass());
        assertEquals(false, field(video, "streamOpen"));
    }

    @Test
    public void compareScreensWrapAroundTheEightGroups() throws Exception {
        // The outer loop runs twice, first on the scalp compare screen and then on the pore one.
        Activity compare = shoot(open(0), 0x808080);
        for (int screen = 0; screen < 2; screen++) {
            java.util.List<String> ring = new java.util.ArrayList<>();
            // On each of eight steps right, the old right label becomes current and the old
            // current one becomes the left label.
            for (int i = 0; i < 8; i++) {
                ring.add(Flow.text(compare, R.id.current_selected));
                String right = Flow.text(compare, R.id.to_right_text);
                compare.findViewById(R.id.to_right_text).performClick();
                assertEquals(right, Flow.text(compare, R.id.current_selected));
                assertEquals(ring.get(i), Flow.text(compare, R.id.to_left_text));
            }
            // Eight distinct labels, with the first one current again after eight steps, means the
            // groups form a ring of exactly eight.
            assertEquals(8, new java.util.HashSet<>(ring).size());
            assertEquals(ring.get(0), Flow.text(compare, R.id.current_selected));
            // Left from the first group wraps to the eighth.
            compare.findViewById(R.id.to_left_text).performClick();
            assertEquals(ring.get(7), Flow.text(compare, R.id.current_selected));
            // Close returns to the capture screen and back returns to the menu, then item 5 is
            // shot to reach the pore compare screen.
            compare = shoot(open(Flow.tap(Flow.tap(compare, R.id.btn_close), R.id.btn_to_back), 5), 0x808080);
        }
    }

    /** The result codes the screens store and the report reads, by the names of their texts. */
    static final String[] SCALP = {"Good", "Dry", "HairLoss", "Inflammation", "Oily", "Seborrhea", "Sensitivity", "Dandruff"};
    /**
     * The pore screens store a group code that indexes this array, so code 3 means HairLoss here
     * but Inflammation in SCALP.
     */
    static final String[] PORE = {"Dandruff", "Dry", "Good", "HairLoss", "Inflammation", "Oily", "Seborrhea", "Sensitivity"};

    @Test
    public void eachSampleGivesTheResultOfItsGroupAndNumber() throws Exception {
        // The scalp run returns its last result screen, and its back button leads to the menu for
        // the pore run.
        Activity scalp = assertSamplesGiveTheirResults(open(0), "ScalpStatus", "scalpstatus", SCALP);
        assertSamplesGiveTheirResults(open(Flow.tap(scalp, R.id.btn_to_back), 5), "HairPoreStatus", "hairpore", PORE);
    }

    private static Activity assertSamplesGiveTheirResults(Activity screen, String texts, String key, String[] codes) throws Exception {
        // One shot, closed at once, gives picture mode a photo to diagnose in every round.
        screen = Flow.tap(shoot(screen, 0x808080), R.id.btn_close);
        for (int group = 0; group < 8; group++) {
            // Positions cycle through 0 to 4, so groups 0 to 7 use samples 1, 2, 3, 4, 5, 1, 2, 3.
            int pos = group % 5;
            screen.findViewById(R.id.picture_btn).performClick();
            Activity compare = Flow.tap(screen, R.id.diagnosis_btn);
            // The first round keeps the group the compare screen opens on, and later rounds step
            // one right first.
            if (group > 0) {
                compare.findViewById(R.id.to_right_text).performClick();
            }
            String label = Flow.text(compare, R.id.current_selected);
            screen = pick(compare, pos);
            SharedPreferences result = screen.getSharedPreferences("tcfhairresult", 0);
            // The stored code picks the resource name. An unset code reads as -1 and ends in
            // ArrayIndexOutOfBoundsException, not an assert failure.
            String name = codes[result.getInt(key + "group", -1)];
            int level = result.getInt(key + "level", 0);
            // The texts are looked up by name. For example, Oily picked at position 2 on the scalp
            // screen must show ScalpStatusOily3.
            assertEquals(label, string(screen, name));
            assertEquals(string(screen, texts + name + (pos + 1)), Flow.text(screen, R.id.diagnosis_result_sub_title));
            assertEquals(pos + 1, result.getInt(key + "who", 0));
            assertEquals(1, result.getInt(key + "levelyes", 0));
            assertEquals(level, ((RatingBar) screen.findViewById(R.id.diagnosis_result_star)).getRating(), 0f);
            // Stars equal the level. Above 3 reads LevelGood, exactly 3 reads LevelCareNeeded and
            // below 3 reads LevelIntensiveCare.
            assertEquals(string(screen, level > 3 ? "LevelGood" : level == 3 ? "LevelCareNeeded" : "LevelIntensiveCare"),
                    Flow.text(screen, R.id.diagnosis_result_sub_result));
        }
        return screen;
    }

    static String string(Activity a, String name) {
        // getIdentifier gives 0 for an unknown name, and getString(0) then throws
        // Resources.NotFoundException, so a missing text fails with that exception.
        return a.getString(a.getResources().getIdentifier(name, "string", a.getPackageName()));
    }

    @Test
    public void eachScreenKeepsItsPhotosInTheAppsOwnFolderWhenStorageIsUnmounted() throws Exception {
        Activity menu = Flow.tap(Flow.start(), R.id.btn_scalp_diagnosis);
        // Storage is unmounted after the menu opens. Photos then go under the app's own files
        // directory in Download/10000, in one subfolder per screen: 10 for scalp, 60 for pore and
        // 20 for density.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        File own = new File(menu.getFilesDir(), "Download/10000");
        Activity compare = shoot(open(menu, 0), 0x3366cc);
        assertEquals(ScalpstatusAnalyze.class, compare.getClass());
        assertShows(0x3366cc, compare.findViewById(R.id.original_image));
        // Exactly one file, the single shot, is expected in each folder.
        assertEquals(1, new File(own, "10").list().length);
        compare = shoot(open(menu, 5), 0x996633);
        assertEquals(HairporeAnalyze.class, compare.getClass());
        assertShows(0x996633, compare.findViewById(R.id.original_image));
        assertEquals(1, new File(own, "60").list().length);
        // Nothing marked, so the density tool has drawn no picture in the app's folder.
        Activity density = Flow.tap(shoot(open(menu, 1), 0x808080), R.id.btn_ok);
        assertEquals(Hairdensity.class, density.getClass());
        // On the density screen, btn_ok leads straight to Hairdensity. The two spaces on each side
        // of the count are part of the expected text.
        assertEquals("Intensive care  (0  hairs)", Flow.text(density, R.id.diagnosis_result_sub_result));
        assertEquals(1, new File(own, "20").list().length);
        // HairBacteria must also open with storage unmounted, and only its class is checked.
        assertEquals(HairBacteria.class, open(menu, 6).getClass());
    }

    @Test
    public void anEmptyPhotoFileOpensTheComparisonWithoutAPicture() throws Exception {
        Activity menu = Flow.tap(Flow.start(), R.id.btn_scalp_diagnosis);
        // Pairs of menu item and photo folder: scalp is 0 in 10, and pore is 5 in 60.
        for (int[] screen : new int[][] {{0, 10}, {5, 60}}) {
            Activity capture = open(menu, screen[0]);
            // What a shot cut off before its first byte leaves in the folder.
            assertTrue(download(screen[1] + "/20240101_120000_000.jpg").createNewFile());
            // Picture mode lists the empty file as a photo, so diagnosis can be pressed.
            capture.findViewById(R.id.picture_btn).performClick();
            Activity compare = Flow.tap(capture, R.id.diagnosis_btn);
            // The comparison opens, but its ImageView holds a BitmapDrawable whose bitmap is null.
            assertNull(((BitmapDrawable) ((ImageView) compare.findViewById(R.id.original_image)).getDrawable()).getBitmap());
        }
    }

    @Test
    public void compareScreensKeepTheDetailOfAPhotoSmallerThanTheTarget() throws Exception {
        Activity menu = Flow.tap(Flow.start(), R.id.btn_scalp_diagnosis);
        // A stripe step is 192, so a result above 64 means neighbouring columns still differ
        // strongly after the photo is scaled to the target instead of being blurred together.
        assertTrue(detail(shoot(open(menu, 0), stripes()).findViewById(R.id.original_image)) > 64);
        assertTrue(detail(shoot(open(menu, 5), stripes()).findViewById(R.id.original_image)) > 64);
    }

    @Test
    public void hairPoreMainButtonStopsTheLiveView() throws Exception {
        Activity pore = open(5);
        // Tapping bg_image opens the stream, and the main button must close it on leaving.
        pore.findViewById(R.id.bg_image).performClick();
        Object video = field(pore, "video");
        assertEquals(true, field(video, "streamOpen"));
        assertEquals(FuncActivity.class, Flow.tap(pore, R.id.btn_to_main).getClass());
        assertEquals(false, field(video, "streamOpen"));
    }

    @Test
    public void picturePagersDropThePagesTheyLeave() throws Exception {
        Activity menu = Flow.tap(Flow.start(), R.id.btn_scalp_diagnosis);
        // Items 0, 1 and 5 are scalp, density and pore.
        for (int item : new int[] {0, 1, 5}) {
            Activity screen = open(menu, item);
            // Three photos give the pager pages 0 to 2.
            for (int shot = 0; shot < 3; shot++) {
                screen = Flow.tap(shoot(screen, 0x808080), R.id.btn_close);
            }
            screen.findViewById(R.id.picture_btn).performClick();
            ViewPager pager = screen.findViewById(R.id.pager);
            for (int page = 1; page < 3; page++) {
                // Moves to page 1 and then page 2 without smooth scrolling. At page 2, ViewPager's
                // default offscreen limit of one keeps pages 1 and 2, so two children are
                // expected.
                pager.setCurrentItem(page, false);
                Flow.idle();
            }
            assertEquals("item " + item, 2, pager.getChildCount());
            // The screen that btn_to_main opens serves as the menu for the next round.
            menu = Flow.tap(screen, R.id.btn_to_main);
        }
    }

    @Test
    public void liveViewStopsWhenTheSystemClosesTheScreen() throws Exception {
        Activity menu = Flow.tap(Flow.start(), R.id.btn_scalp_diagnosis);
        for (int item : new int[] {0, 1, 5, 6}) {
            ((GridView) menu.findViewById(R.id.gridview)).performItemClick(null, item, item);
            // Flow.open hands back the controller, so the test can run pause, stop and destroy
            // itself as the system would.
            ActivityController<? extends Activity> screen = Flow.open(menu);
            Object video = field(screen.get(), "video");
            // Item 6 goes live on its own and is polled for about 10 s at most, while the others
            // need bg_image tapped.
            if (item == 6) {
                for (int i = 0; i < 500 && !Boolean.TRUE.equals(field(video, "playing")); i++) {
                    Thread.sleep(20);
                }
            } else {
                screen.get().findViewById(R.id.bg_image).performClick();
            }
            assertEquals("item " + item, true, field(video, "streamOpen"));
            // Teardown through the lifecycle alone, with no button pressed, must close the stream.
            screen.pause().stop().destroy();
            assertEquals("item " + item, false, field(video, "streamOpen"));
        }
    }
}
