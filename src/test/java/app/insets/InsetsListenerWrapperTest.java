/*
 * Checks under Robolectric that InsetsListenerWrapper adapts a WindowInsetsCompat-style callback
 * to a platform View listener. The callback must receive the dispatched platform insets in wrapped
 * form, and the compat insets it returns must be unwrapped into the platform object that dispatch
 * hands back.
 */
package app.insets;

import static org.junit.Assert.assertSame;

import android.graphics.Insets;
import android.view.View;
import android.view.WindowInsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InsetsListenerWrapperTest {

    @Test
    public void callbackGetsWrappedInsetsAndItsResultGoesBackUnwrapped() {
        // Non-zero top and bottom insets make the given object unlike the empty one the callback
        // returns.
        WindowInsets given = new WindowInsets.Builder().setSystemWindowInsets(Insets.of(0, 24, 0, 48)).build();
        WindowInsets passedOn = new WindowInsets.Builder().build();
        View view = new View(RuntimeEnvironment.getApplication());
        // The one-element array lets the lambda store what it saw in a local the test can read
        // afterwards.
        WindowInsets[] seen = new WindowInsets[1];
        view.setOnApplyWindowInsetsListener(new InsetsListenerWrapper((v, insets) -> {
            seen[0] = (WindowInsets) WindowInsetsCompat.unwrap(insets);
            return WindowInsetsCompat.wrap(passedOn);
        }));

        // assertSame checks identity, so the wrapper must return the exact object the callback
        // wrapped and not an equal one.
        assertSame(passedOn, view.dispatchApplyWindowInsets(given));
        assertSame(given, seen[0]);
    }
}
