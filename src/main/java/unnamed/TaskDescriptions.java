/*
 * Static factory that passes a label, an icon resource id and a color straight to the
 * ActivityManager.TaskDescription constructor.
 */
package unnamed;

import android.app.ActivityManager;

public abstract class TaskDescriptions {
    public static ActivityManager.TaskDescription create(String label, int icon, int color) {
        return new ActivityManager.TaskDescription(label, icon, color);
    }
}
