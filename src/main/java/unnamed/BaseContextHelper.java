package unnamed;

import android.content.Context;

/**
 * The base context of every page: the display scale that DisplayScaleHelper applies (switched
 * on or off by the page just before).
 */
public final class BaseContextHelper {

    public static final BaseContextHelper instance = new BaseContextHelper();

    private BaseContextHelper() {
    }

    public Context wrap(Context context) {
        return DisplayScaleHelper.INSTANCE.wrapContext(context, DisplayScaleHelper.INSTANCE.getScaleEnabled());
    }
}
