/*
 * Provides two sign-out paths. loginout removes shortcuts, saved login state and cached data
 * before navigating away. offline only navigates with code 1, leaving stored state in place.
 */
package com.fenlarex.util;

import android.content.Context;

import unnamed.DataCacheManager;
import unnamed.LoginEventNotifier;
import unnamed.LoginNavigator;
import unnamed.LoginStateManager;

public class LoginErrorUtils {
    /**
     * 退出登录
     */
    public static void loginout(Context context) {
        GATShortcutManager.INSTANCE.removeAllShortcut(context);
        LoginStateManager.getInstance().clearLoginState(context);
        DataCacheManager.clearAll();
        LoginNavigator.logout(context);
        // Listeners are notified last, after state and caches have already been cleared.
        LoginEventNotifier.INSTANCE.notifyLoggedOut();
    }

    public static void offline(Context context) {
        LoginNavigator.offline(context, 1);
        LoginEventNotifier.INSTANCE.notifyLoggedOut();
    }
}
