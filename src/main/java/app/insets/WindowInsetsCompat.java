/*
 * Wraps a platform WindowInsets in a WrappedValue, so it travels as an opaque object. unwrap hands
 * back the held value as a plain Object, and callers cast it themselves.
 */
package app.insets;

import android.view.WindowInsets;

import app.insets.holder.WrappedValue;

/**
 * Holds platform WindowInsets for a WindowInsetsCallback; InsetsListenerWrapper wraps and unwraps
 * them.
 */
public class WindowInsetsCompat {
    private final WrappedValue insets;

    private WindowInsetsCompat(Object insets) {
        this.insets = new WrappedValue(insets);
    }

    public static WindowInsetsCompat wrap(WindowInsets insets) {
        return new WindowInsetsCompat(insets);
    }

    public static Object unwrap(WindowInsetsCompat insets) {
        return insets.insets.getValue();
    }
}
