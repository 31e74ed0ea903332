/*
 * Writes messages to the Android debug log under a fixed tag, but only while the enabled flag is
 * true.
 */
package unnamed;

import android.util.Log;

/**
 * Logger for routing messages.
 */

public class RouteLogger
{
    /**
     * Public and mutable, so any caller can switch logging on or off at runtime.
     */
    public static boolean enabled = true;

    public static boolean isEnabled()
    {
        return enabled;
    }

    public static void log(String message)
    {
        if (isEnabled()) {
            Log.d("RouteLogger", message);
        }
    }

}
