package unnamed;

import android.content.Context;

/**
 * Finds the image a template names by resource name.
 */
public class ImageTarget {

    /** The id of the drawable of that name in the app, or 0 when there is none. */
    public static int getResourceId(Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }
}
