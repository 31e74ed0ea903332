/*
 * Keeps one shared list of activities and a separate counter, both reached through the instance
 * held by the nested Holder. Callers push and remove activities themselves. The counter changes
 * only through increaseCount and decreaseCount, and nothing here ties it to the list size.
 * finishAll finishes entries from the top down, and getTopActivity returns the most recently
 * pushed one.
 */
package unnamed;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class ActivityStack {

    public int activityCount;
    public final List<Activity> activities = new ArrayList<>();

    public static ActivityStack getInstance() {
        return ActivityStack.Holder.get();
    }

    public void increaseCount() {
        activityCount++;
    }

    public void pushActivity(Activity activity) {
        // Null is ignored, so this method never adds a null entry.
        if (activity != null) {
            activities.add(activity);
        }
    }

    public void decreaseCount() {
        activityCount--;
    }

    public void finishAll() {
        while (!activities.isEmpty()) {
            // Each pass takes the last entry, so activities finish newest first. remove(Object)
            // drops the first equal element, so an activity pushed twice is finished once for each
            // copy.
            int index = activities.size() - 1;
            Activity activity = activities.get(index);

            if (activity != null) {
                activity.finish();
                activities.remove(activity);
            }
        }
    }

    public int getActivityCount() {
        return activityCount;
    }

    public Activity getTopActivity() {
        // Returns null when the list is empty; otherwise returns the last activity pushed.
        return activities.size() == 0 ? null : activities.get(activities.size() - 1);
    }

    public boolean hasActivityOf(Class clazz) {
        for (int i = 0; i < activities.size(); i++) {
            // isInstance also matches subclasses of clazz, and a null clazz throws here.
            if (clazz.isInstance(activities.get(i))) return true;
        }

        return false;
    }

    public void removeActivity(Activity activity) {
        if (activity != null && activities.contains(activity)) {
            activities.remove(activity);
        }
    }

    public static class Holder {
        /**
         * Created when Holder is initialised, which first happens on a call to get, so each
         * getInstance call returns this same object.
         */
        public final static ActivityStack instance = new ActivityStack();

        public static ActivityStack get() {
            return instance;
        }

        private Holder() {
        }
    }

}
