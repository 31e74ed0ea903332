/*
 * Decides whether to ask the hot-fix manager for a new patch. load returns early unless remote
 * config enables hotfix for the running version name, the device has a network connection, and the
 * current process name equals COM_FENLAREX. It calls queryAndLoadNewPatch only when all three
 * checks pass.
 */
package com.fenlarex.application;

import android.content.Context;

import androidx.annotation.Keep;

import com.jalvitro.config.ConfigUtils;
import com.fenlarex.jalvitro.utils.AndroidUtils;
import com.fenlarex.jalvitro.utils.NetworkUtils;
import com.fenlarex.jalvitro.utils.Utils;
import com.taobao.sophix.SophixManager;

@Keep
public class FixUtils {

    private static final String TAG = FixUtils.class.getSimpleName();
    public static final String COM_FENLAREX = "com.fenlarex";

    public static void load(Context context){
        /**
         * config控制是否加载热修复补丁
         *
         */
        if (!ConfigUtils.getInstance().getConfig().enableHotfix(AndroidUtils.getInstance().getVersionName(GiveApplication.instance))) {
            return;
        }
        if (!NetworkUtils.isNetworkConnected(context)) {
            return;
        }
        // Calling equals on the constant means a null process name simply fails the check.
        if(!COM_FENLAREX.equals(Utils.getCurProcessName(context))){
            return;
        }
        SophixManager.getInstance().queryAndLoadNewPatch();

    }
}
