package com.fenlarex.application;

import android.app.Application;

import com.fenlarex.push.MobPushMessageReceiver;
import com.mob.pushsdk.MobPush;

/**
 * Start-up work that may run only after the user has accepted the privacy policy. WelcomeActivity
 * calls it on every start once consent is stored, so each step runs once per process.
 */
public final class AppInitializer {

    private static boolean baseServicesStarted;
    private static boolean sdksStarted;

    private AppInitializer() {
    }

    public static synchronized void initBaseServices(Application app) {
        if (baseServicesStarted) {
            return;
        }
        baseServicesStarted = true;
        HTProtectHelper.initProtect();
    }

    /**
     * Third-party SDKs (push, analytics, sharing): the push receiver is registered with MobPush, once.
     */
    public static synchronized void initSdks(Application app) {
        if (sdksStarted) {
            return;
        }
        sdksStarted = true;
        MobPush.addPushReceiver(new MobPushMessageReceiver());
    }

    /**
     * The Obtaren analytics SDK, started again when the user turns data collection on. Its SDK is
     * not in this build, so there is nothing to start here.
     */
    public static void initObtaren(Application app) {
    }
}
