/*
 * Returns a new, empty WindowInsets.Builder on each call.
 */
package unnamed;

import android.view.WindowInsets;

public abstract class EmptyWindowInsetsBuilders {

    public static WindowInsets.Builder newBuilder() {
        return new WindowInsets.Builder();
    }
}
