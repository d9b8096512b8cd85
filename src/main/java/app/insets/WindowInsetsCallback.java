/*
 * Receives a view and its insets, and returns the insets to report.
 */
package app.insets;

import android.view.View;

public interface WindowInsetsCallback {

    WindowInsetsCompat applyInsets(View view, WindowInsetsCompat windowInsetsCompat);
}
