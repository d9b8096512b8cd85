package com.cyrovik;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import com.cyrovik.meter.CLogin;
import com.cyrovik.meter.R;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** Walks the app as a user does: from its start, button by button, screen by screen. */
public final class Flow {

    private Flow() {
    }

    /** Starts the app at its launcher with mounted storage; a first start agrees to the policy. */
    public static Activity start() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        CLogin login = Robolectric.buildActivity(CLogin.class).setup().get();
        if (ShadowDialog.getLatestDialog() != null) {
            ShadowDialog.getLatestDialog().findViewById(R.id.but_ok).performClick();
        }
        return next(login);
    }

    /** Taps the view and opens the screen it starts. */
    public static Activity tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return next(activity);
    }

    /** Opens the screen the activity started last, as Android would. */
    public static Activity next(Activity activity) {
        return open(activity).get();
    }

    /** As next, handing back the screen's controller, to pause, stop or destroy it as the system does. */
    public static ActivityController<? extends Activity> open(Activity activity) {
        idle();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        try {
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class);
            return Robolectric.buildActivity(screen, intent).setup();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs what is waiting on the UI thread. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
