/*
 * Adapts a WindowInsetsCallback to the platform View.OnApplyWindowInsetsListener: incoming
 * platform insets go through WindowInsetsCompat.wrap, and the callback's result goes through
 * unwrap and is cast back to WindowInsets.
 */
package app.insets;

import android.view.View;
import android.view.WindowInsets;

final class InsetsListenerWrapper
        implements View.OnApplyWindowInsetsListener {

    final WindowInsetsCallback listener;

    InsetsListenerWrapper(WindowInsetsCallback insetsCallback) {
        listener = insetsCallback;
    }

    @Override public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
        WindowInsetsCompat wrapped = WindowInsetsCompat.wrap(insets);
        WindowInsetsCompat retval = listener.applyInsets(v, wrapped);
        return (WindowInsets) WindowInsetsCompat.unwrap(retval);
    }
}
