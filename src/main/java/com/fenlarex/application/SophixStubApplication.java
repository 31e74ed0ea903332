/*
 * Application class that sets up the hot-fix library before the real application runs.
 * attachBaseContext calls the parent, installs MultiDex, then configures SophixManager with the
 * app's version name, options and a load-status listener, and initializes it. The nested stub's
 * SophixEntry annotation names GiveApplication as the entry application.
 */
package com.fenlarex.application;

import android.content.Context;
import android.util.Log;

import androidx.annotation.Keep;
import androidx.multidex.MultiDex;

import com.taobao.sophix.SophixApplication;
import com.taobao.sophix.SophixEntry;
import com.taobao.sophix.SophixManager;
import com.taobao.sophix.listener.PatchLoadStatusListener;

@Keep
public class SophixStubApplication extends SophixApplication {
    private static final String TAG = "HotfixStubApp";

    @SophixEntry(GiveApplication.class)
    @Keep
    public static class RealApplicationStub {
    }

    private void initSophix(){
        // This fallback is kept when the package-info lookup throws.
        String appVersion = "0.0.0";
        try {
            appVersion = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
        } catch (Exception e) {
        }
        SophixManager.getInstance().setContext(this)
                .setAppVersion(appVersion)
                .setSecretMetaData(null, null, null)
                .setEnableDebug(false)
                .setAesKey("YOUR_16_CHAR_KEY")
                .setEnableFullLog()
                .setPatchLoadStatusStub(new PatchLoadStatusListener() {
                    @Override
                    public void onLoad(int mode, int code, String info, int handlePatchVersion) {
                        // 1: patch loaded, 12: patch preloaded and needs a restart
                        if (code == 1) {
                            Log.i(TAG, "sophix load patch success!");
                        } else if (code == 12) {
                            Log.i(TAG, "sophix preload patch success. restart app to make effect.");
                        }
                    }
                }).initialize();
    }


    @Override
    public void attachBaseContext(Context context) {
        // The parent runs first so the base context exists before getPackageManager and
        // setContext(this) use it.
        super.attachBaseContext(context);
        MultiDex.install(this);
        initSophix();
    }

}
