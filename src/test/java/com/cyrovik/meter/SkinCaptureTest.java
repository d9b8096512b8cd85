/*
 * Drives the skin screens through Flow taps under Robolectric. The program chooser opens either
 * the moisture screen or the photo screen, and each test checks what a shutter press or handler
 * message leaves on screen, in shared preferences and on disk. The helpers build on each other:
 * select reaches the chooser, moisture also waits for the handset stream to play, probe turns a
 * grey level into a shutter press, and shutter feeds one plain-colour frame to the handset. Stream
 * state is read from the video object's private playing and connected flags, so tests wait on
 * those flags before pressing the shutter.
 */
package com.cyrovik.meter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import com.cf.cf685.Video;
import com.cyrovik.Flow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;

/** Choosing the program, moisture by site with the probe, photos by category. */
@RunWith(RobolectricTestRunner.class)
public class SkinCaptureTest {

    /**
     * Background colours of a site's detail panel, one per band of water reading: 15 and up green,
     * 10 to 14 yellow, below 10 red.
     */
    private static final int GREEN = 0xFFA5D6A7, YELLOW = 0xFFFFF59D, RED = 0xFFEF9A9A;

    /**
     * Opens the start screen and taps quick diagnosis, giving the program chooser that most tests
     * start from.
     */
    private static Activity select() {
        return Flow.tap(Flow.start(), R.id.btn_quick_diagnosis);
    }

    /**
     * Returns only once the handset stream is playing, so a probe press right after lands on a
     * live stream.
     */
    private static Moisture moisture() throws Exception {
        Moisture moisture = (Moisture) Flow.tap(select(), R.id.btn_diagnosis_select_start_skintype);
        waitFor(ReflectionHelpers.getField(moisture, "video"), "playing");
        return moisture;
    }

    /** Waits for the screen's worker thread to bring the handset's stream to the given state. */
    private static void waitFor(Object video, String flag) throws Exception {
        // Polls up to 500 times at 20 ms, about 10 seconds. Flow.idle runs each round so work
        // posted by the worker thread reaches the main looper, and the assert after the loop turns
        // a timeout into a failure.
        for (int i = 0; i < 500 && !ReflectionHelpers.<Boolean>getField(video, flag); i++) {
            Thread.sleep(20);
            Flow.idle();
        }
        assertTrue(ReflectionHelpers.<Boolean>getField(video, flag));
    }

    /**
     * Presses the handset's shutter while its camera sees one plain colour. The screens have no
     * shutter of their own (Diagnosis's btn_capture only logs): the handset's button is it.
     */
    private static void shutter(Video video, int rgb) throws Exception {
        // Pixel i sits at column i % 4 and row i / 4, so the 16 passes cover the whole 4x4 frame.
        BufferedImage seen = new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < 16; i++) {
            seen.setRGB(i % 4, i / 4, rgb);
        }
        File frame = File.createTempFile("frame", ".png");
        ImageIO.write(seen, "png", frame);
        // The frame path is set only around the takePhoto call and cleared in finally, so a
        // failing press leaves no frame behind for the next test.
        System.setProperty("cf685.frame", frame.getPath());
        try {
            video.takePhoto();
        } finally {
            System.clearProperty("cf685.frame");
        }
        // Runs the main looper so the photo's result is on screen and saved before the caller
        // asserts.
        Flow.idle();
    }

    /** The probe on skin of this grey level reads water = grey * 100 / 255. */
    private static void probe(Moisture moisture, int grey) throws Exception {
        // Multiplying by 0x010101 copies the level into red, green and blue. For example, 153
        // becomes 0x999999, which reads 153 * 100 / 255 = 60.
        shutter(ReflectionHelpers.getField(moisture, "video"), grey * 0x010101);
    }

    private static int colour(Activity activity, int id) {
        // Reads the panel background's default colour; the cast needs the panel's background to be
        // a GradientDrawable.
        return ((GradientDrawable) activity.findViewById(id).getBackground()).getColor().getDefaultColor();
    }

    private static int stored(Activity activity, String file, String key) {
        // Missing keys give -1, so an assert of 0 shows the screen really wrote a zero.
        return activity.getSharedPreferences(file, 0).getInt(key, -1);
    }

    @Test
    public void programChoiceOpensMoistureOrPhotosAndBackHomeReturn() {
        Activity select = select();
        assertEquals(Moisture.class, Flow.tap(select, R.id.btn_diagnosis_select_start_skintype).getClass());
        // Just opening the moisture screen stores confirm as 0.
        assertEquals(0, stored(select, "tcfmoisture", "confirm"));
        assertEquals(Diagnosis.class, Flow.tap(select, R.id.btn_diagnosis_select_start_total).getClass());
        // Both back and home lead from the chooser to the start screen.
        assertEquals(MainActivity.class, Flow.tap(select, R.id.btn_to_back).getClass());
        assertEquals(MainActivity.class, Flow.tap(select, R.id.btn_to_main).getClass());
    }

    @Test
    public void probeReadingShowsAtTheTickedSiteAndIsSaved() throws Exception {
        Moisture moisture = moisture();
        moisture.findViewById(R.id.img_cheek).performClick();
        // Ticking a site hides its image until a reading arrives, when it shows again.
        assertEquals(View.INVISIBLE, moisture.findViewById(R.id.img_cheek).getVisibility());
        // Grey 153 reads 60. Only the ticked cheek shows it and turns green, while the eye stays
        // at 0.
        probe(moisture, 153);
        assertEquals("60", Flow.text(moisture, R.id.txt_result_cheek));
        assertEquals(GREEN, colour(moisture, R.id.layout_moisture_cheek_detail));
        assertEquals(View.VISIBLE, moisture.findViewById(R.id.img_cheek).getVisibility());
        assertEquals("0", Flow.text(moisture, R.id.txt_result_eye));
        // The reading is saved three ways: as the latest moisture, with the site's number (1 for
        // the cheek), and as the result value watervalue.
        assertEquals(60, stored(moisture, "tcfmoisture", "moisture"));
        assertEquals(1, stored(moisture, "tcfmoisture", "moistureareaselect"));
        assertEquals(60, stored(moisture, "tcfresultvalue", "watervalue"));
        // Kept before leaving, because the flag is checked after the screen has gone home.
        Object video = ReflectionHelpers.getField(moisture, "video");
        assertEquals(MainActivity.class, Flow.tap(moisture, R.id.btn_to_main).getClass());
        assertFalse(ReflectionHelpers.<Boolean>getField(video, "playing"));
    }

    @Test
    public void bandsAre15UpGreen10To14YellowBelow10Red() throws Exception {
        Moisture moisture = moisture();
        int[] sites = {R.id.img_eye, R.id.img_cheek, R.id.img_lip, R.id.img_forehead};
        int[] water = {15, 14, 10, 9};
        for (int i = 0; i < 4; i++) {
            moisture.findViewById(sites[i]).performClick();
            // Sends a what-5 message carrying oil and water straight to the screen's handler. This
            // lets the exact boundary values 15, 14, 10 and 9 reach each ticked site without going
            // through grey levels.
            Message reading = Message.obtain(ReflectionHelpers.getField(moisture, "messageHandler"), 5);
            Bundle data = new Bundle();
            data.putInt("oil", 3);
            data.putInt("water", water[i]);
            reading.setData(data);
            reading.sendToTarget();
            Flow.idle();
        }
        assertEquals(GREEN, colour(moisture, R.id.layout_moisture_eye_detail));
        assertEquals(YELLOW, colour(moisture, R.id.layout_moisture_cheek_detail));
        assertEquals(YELLOW, colour(moisture, R.id.layout_moisture_lip_detail));
        assertEquals(RED, colour(moisture, R.id.layout_moisture_forehead_detail));
        assertEquals("9", Flow.text(moisture, R.id.txt_result_forehead));
        // The oil value, 3 in every message, is saved as sebum.
        assertEquals(3, stored(moisture, "tcfmoisture", "sebum"));
    }

    @Test
    public void untickedSiteIsClearedAndLeftOutOfLaterReadings() throws Exception {
        Moisture moisture = moisture();
        moisture.findViewById(R.id.img_eye).performClick();
        // Grey 51 reads 51 * 100 / 255 = 20 on the ticked eye.
        probe(moisture, 51);
        moisture.findViewById(R.id.img_cheek).performClick();
        // Grey 102 reads 40, saved under moisture1 for the newly ticked cheek.
        probe(moisture, 102);
        // Clicking the ticked eye again unticks it and clears its saved value to 0, while the
        // cheek's 40 stays.
        moisture.findViewById(R.id.img_eye).performClick();
        CheckBox eye = moisture.findViewById(R.id.img_eye);
        assertFalse(eye.isChecked());
        assertEquals(0, stored(moisture, "tcfmoisture", "moisture0"));
        assertEquals(40, stored(moisture, "tcfmoisture", "moisture1"));
        // Grey 127 reads 12700 / 255 = 49 after integer division. It goes to the cheek and does
        // not tick the eye again.
        probe(moisture, 127);
        assertFalse(eye.isChecked());
        assertEquals("49", Flow.text(moisture, R.id.txt_result_cheek));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void photosByCategoryListShowDeleteAndGoToAnalyze() throws Exception {
        // Native graphics mode makes Bitmaps hold real pixels, so the still's size and colour can
        // be checked below.
        Diagnosis diagnosis = (Diagnosis) Flow.tap(select(), R.id.btn_diagnosis_select_start_total);
        // The photo screen waits for connected rather than playing before its first press.
        waitFor(diagnosis.video, "connected");
        diagnosis.findViewById(R.id.btn_spots).performClick();
        // One brown frame goes under spots, then red and blue under pores. Files land in
        // per-category folders under user folder 10000: 2 for spots and 1 for pores.
        shutter(diagnosis.video, 0x804020);
        diagnosis.findViewById(R.id.btn_pores).performClick();
        shutter(diagnosis.video, 0xFF0000);
        shutter(diagnosis.video, 0x0000FF);
        String user = diagnosis.getDownloadDir() + "/10000/";
        assertEquals(1, new File(user + "2").list().length);
        assertEquals(2, new File(user + "1").list().length);
        ListView list = diagnosis.findViewById(R.id.ListView_catalog);
        // The list shows only the current category's photos, here the two pore frames.
        assertEquals(2, list.getCount());

        // Position 1 is the second pore photo, the blue one. It is shown 400 pixels wide and its
        // centre pixel must be near-pure blue.
        list.performItemClick(null, 1, 1);
        Bitmap still = ((BitmapDrawable) diagnosis.screenshotView.getDrawable()).getBitmap();
        assertEquals(400, still.getWidth());
        int pixel = still.getPixel(200, 150);
        assertTrue(Color.blue(pixel) > 0xF0 && Color.red(pixel) < 0x10);
        // Tapping the still hides it, and the mf button brings it back.
        diagnosis.screenshotView.performClick();
        assertEquals(View.GONE, diagnosis.screenshotView.getVisibility());
        diagnosis.mfButton.performClick();
        assertEquals(View.VISIBLE, diagnosis.screenshotView.getVisibility());

        // Index 1 of the shared imagePaths is the blue photo on show. Delete removes its file and
        // its list row but leaves the stream playing.
        String blue = Diagnosis.imagePaths.get(1);
        diagnosis.deleteButton.performClick();
        assertFalse(new File(blue).exists());
        assertEquals(1, list.getCount());
        assertTrue(ReflectionHelpers.<Boolean>getField(diagnosis.video, "playing"));
        // Going home stops the stream, and back leads to the chooser.
        assertEquals(MainActivity.class, Flow.tap(diagnosis, R.id.btn_to_main).getClass());
        assertFalse(ReflectionHelpers.<Boolean>getField(diagnosis.video, "playing"));
        assertEquals(SelectProgram.class, Flow.tap(diagnosis, R.id.btn_to_back).getClass());
        Activity analyze = Flow.tap(diagnosis, R.id.btn_analyse);
        assertEquals(Analyze.class, analyze.getClass());
        // Analyze sees the same path list that the photo screen built.
        assertEquals(Diagnosis.imagePaths, Analyze.imagePaths);
    }

    @Test
    public void streamsStopWhenTheSystemEndsTheScreen() throws Exception {
        Activity select = select();
        // Clicking directly, then Flow.open, yields a controller for the started screen, so its
        // lifecycle can be ended the way the system would.
        select.findViewById(R.id.btn_diagnosis_select_start_skintype).performClick();
        ActivityController<? extends Activity> moisture = Flow.open(select);
        Object video = ReflectionHelpers.getField(moisture.get(), "video");
        waitFor(video, "playing");
        // Pausing, stopping and destroying, with no button pressed, must stop the moisture stream.
        moisture.pause().stop().destroy();
        assertFalse(ReflectionHelpers.<Boolean>getField(video, "playing"));

        select.findViewById(R.id.btn_diagnosis_select_start_total).performClick();
        ActivityController<? extends Activity> diagnosis = Flow.open(select);
        // Choosing a category starts the photo stream at once, with no wait.
        diagnosis.get().findViewById(R.id.btn_pores).performClick();
        video = ((Diagnosis) diagnosis.get()).video;
        assertTrue(ReflectionHelpers.<Boolean>getField(video, "playing"));
        diagnosis.pause().stop().destroy();
        assertFalse(ReflectionHelpers.<Boolean>getField(video, "playing"));
    }

    @Test
    public void photosAreTakenAndComparedWithStorageUnmounted() throws Exception {
        Activity main = Flow.start();
        // Storage is unmounted before the chooser opens, so both screens start without external
        // storage.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        Activity select = Flow.tap(main, R.id.btn_quick_diagnosis);
        assertEquals(Moisture.class, Flow.tap(select, R.id.btn_diagnosis_select_start_skintype).getClass());
        Diagnosis diagnosis = (Diagnosis) Flow.tap(select, R.id.btn_diagnosis_select_start_total);
        // The photo folder then falls under the app's private files directory.
        assertTrue(diagnosis.getDownloadDir().startsWith(diagnosis.getFilesDir().getPath()));
        diagnosis.findViewById(R.id.btn_pores).performClick();
        shutter(diagnosis.video, 0x804020);
        assertEquals(1, ((ListView) diagnosis.findViewById(R.id.ListView_catalog)).getCount());
        SampleCompare compare = (SampleCompare) Flow.tap(Flow.tap(diagnosis, R.id.btn_analyse), R.id.btn_campare);
        // The compare screen holds one indicator child for the single saved photo.
        assertEquals(1, compare.customerIndicator.getChildCount());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void anUnreadablePhotoIsListedWithoutAPicture() throws Exception {
        Diagnosis diagnosis = (Diagnosis) Flow.tap(select(), R.id.btn_diagnosis_select_start_total);
        // A text file named like the saved photos is placed in the pores folder before the
        // category is chosen, so the listing picks it up.
        Files.write(new File(diagnosis.getDownloadDir() + "/10000/1/20261216_120000_000.jpg").toPath(),
                "not a photo".getBytes());
        diagnosis.findViewById(R.id.btn_pores).performClick();
        ListView list = diagnosis.findViewById(R.id.ListView_catalog);
        assertEquals(1, list.getCount());
        // Opening it still shows the still view, but its drawable holds no bitmap.
        list.performItemClick(null, 0, 0);
        assertEquals(View.VISIBLE, diagnosis.screenshotView.getVisibility());
        assertNull(((BitmapDrawable) diagnosis.screenshotView.getDrawable()).getBitmap());
    }
}
