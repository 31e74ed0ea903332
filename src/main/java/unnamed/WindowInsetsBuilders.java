/*
 * Starts a WindowInsets.Builder from existing insets, so values that are not overridden keep their
 * current settings.
 */
package unnamed;

import android.view.WindowInsets;

public abstract class WindowInsetsBuilders {
    public static WindowInsets.Builder newBuilder(WindowInsets insets) {
        return new WindowInsets.Builder(insets);
    }
}
