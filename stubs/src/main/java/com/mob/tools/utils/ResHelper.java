// Stand-in for MobTech's ResHelper: looks a resource id up by its name in the app's package (0 when there is none).
package com.mob.tools.utils;

import android.content.Context;

public final class ResHelper {
    private ResHelper() {
    }

    public static int getAnimRes(Context context, String name) {
        return getResId(context, "anim", name);
    }

    public static int getIdRes(Context context, String name) {
        return getResId(context, "id", name);
    }

    private static int getResId(Context context, String type, String name) {
        if (context == null || name == null) {
            return 0;
        }
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
