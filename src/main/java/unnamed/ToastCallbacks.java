/*
 * Unchecked cast to Toast.Callback; other types throw ClassCastException, and null passes through.
 */
package unnamed;

import android.widget.Toast;

public abstract class ToastCallbacks {
    public static Toast.Callback asCallback(Object callback) {
        return (Toast.Callback) callback;
    }
}
