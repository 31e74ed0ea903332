// Stand-in for SecVerify's CoreManager: holds the login page's event handlers and the page that is open.
package com.mob.secverify.core;

import android.app.Activity;

import com.mob.secverify.OAuthPageEventCallback;

import java.lang.ref.WeakReference;

public final class CoreManager {
    private static final CoreManager INSTANCE = new CoreManager();

    private final OAuthPageEventCallback.EventCallbacks pageEventCallbacks = new OAuthPageEventCallback.EventCallbacks();
    private WeakReference<Activity> openPage = new WeakReference<>(null);

    private CoreManager() {
    }

    public static CoreManager getInstance() {
        return INSTANCE;
    }

    public OAuthPageEventCallback.EventCallbacks getPageEventCallbacks() {
        return pageEventCallbacks;
    }

    /** Records the login page that is showing (null when none). */
    public void setOpenPage(Activity page) {
        openPage = new WeakReference<>(page);
    }

    public Activity getOpenPage() {
        return openPage.get();
    }
}
