/*
 * Starts the app the way the launcher would and shows what appears. It resolves the MAIN/LAUNCHER
 * activity in the app's own package and builds it through Robolectric's full setup. It prints the
 * visible texts of the window and of any dialog on top, then draws both into one bitmap saved as
 * target/start.png.
 */
package com.cyrovik.meter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (README): launches the launcher activity as Android would, prints the texts
 * of the screen that shows and writes its picture to target/start.png. The plain test run skips it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // setPackage limits the query to this app. get(0) takes the first match and throws
        // IndexOutOfBoundsException if there is none.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launch, 0).get(0);
        Class<? extends Activity> launcher =
                Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        // setup() runs the lifecycle through resume and makes the window visible, so views have
        // their sizes before they are drawn.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Read right after setup, so a dialog shown during startup is the latest one.
        Dialog dialog = ShadowDialog.getLatestDialog();
        System.out.println("Screen: " + launcher.getSimpleName());
        printTexts(activity.getWindow().getDecorView());
        View screen = activity.getWindow().getDecorView();
        // Bitmap.createBitmap rejects a zero width or height, so a window with no size still gets
        // a 1x1 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(screen.getWidth(), 1),
                Math.max(screen.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog:");
            View window = dialog.getWindow().getDecorView();
            printTexts(window);
            // Moves the origin so the dialog is centred on the screen. For example, a 1080-wide
            // screen and an 800-wide dialog shift it by 140.
            canvas.translate((screen.getWidth() - window.getWidth()) / 2f,
                    (screen.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
        }
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + png.getAbsolutePath());
    }

    private static void printTexts(View view) {
        // Anything other than VISIBLE, meaning INVISIBLE or GONE, stops the walk, so a hidden
        // group's children are skipped with it.
        if (view.getVisibility() != View.VISIBLE) return;
        // Any TextView subclass counts, such as buttons and edit fields, and empty texts are left
        // out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // The walk goes depth first in child order, so texts print in layout order.
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
        }
    }
}
