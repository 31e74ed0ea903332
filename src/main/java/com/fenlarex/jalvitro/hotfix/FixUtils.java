package com.fenlarex.jalvitro.hotfix;

import android.content.Context;

import androidx.annotation.Keep;

import com.fenlarex.jalvitro.utils.LogUtil;
import com.fenlarex.jalvitro.utils.NetworkUtils;
import com.fenlarex.jalvitro.utils.Utils;
import com.taobao.sophix.SophixManager;

@Keep
public class FixUtils {
    public static final String COM_FENLAREX = "com.fenlarex";

    private static final String TAG = "FixUtils";

    /**
     * Queries for a patch only when a network is connected, and only in the process named exactly
     * COM_FENLAREX. Other processes never query.
     */
    public static void load(Context context) {
        if (!NetworkUtils.isNetworkConnected(context)) {
            return;
        }
        String currProcessName = Utils.getCurProcessName(context);
        // The constant comes first, so a null process name simply fails the check.
        if (!COM_FENLAREX.equals(currProcessName)) {
            return;
        }
        LogUtil.e(TAG, "load: " + currProcessName + ", thread is  " + Thread.currentThread().getName());
        SophixManager.getInstance().queryAndLoadNewPatch();
    }
}
