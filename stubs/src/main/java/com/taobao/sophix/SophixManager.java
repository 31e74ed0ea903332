// Stand-in for the Aliyun Sophix hot-fix SDK (not available): keeps the settings, loads no patch.
package com.taobao.sophix;

import android.app.Application;
import android.util.Log;

import com.taobao.sophix.listener.PatchLoadStatusListener;

/**
 * Settings are taken in a builder chain and kept; {@link #initialize()} ends the chain. There is no
 * patch service behind this stand-in, so {@link #queryAndLoadNewPatch()} loads nothing and reports
 * "no patch" to the listener.
 */
public final class SophixManager {
    private static final String TAG = "SophixManager";
    /** Reported to the listener when no patch was loaded. */
    private static final int CODE_NO_PATCH = 0;
    private static final int MODE_NONE = 0;

    private static final SophixManager INSTANCE = new SophixManager();

    private Application context;
    private String appVersion;
    private String idSecret;
    private String appSecret;
    private String rsaSecret;
    private String aesKey;
    private boolean enableDebug;
    private boolean enableFullLog;
    private PatchLoadStatusListener listener;
    private boolean initialized;

    private SophixManager() {
    }

    public static SophixManager getInstance() {
        return INSTANCE;
    }

    public SophixManager setContext(Application context) {
        this.context = context;
        return this;
    }

    public SophixManager setAppVersion(String appVersion) {
        this.appVersion = appVersion;
        return this;
    }

    public SophixManager setSecretMetaData(String idSecret, String appSecret, String rsaSecret) {
        this.idSecret = idSecret;
        this.appSecret = appSecret;
        this.rsaSecret = rsaSecret;
        return this;
    }

    public SophixManager setEnableDebug(boolean enableDebug) {
        this.enableDebug = enableDebug;
        return this;
    }

    public SophixManager setAesKey(String aesKey) {
        this.aesKey = aesKey;
        return this;
    }

    public SophixManager setEnableFullLog() {
        this.enableFullLog = true;
        return this;
    }

    public SophixManager setPatchLoadStatusStub(PatchLoadStatusListener listener) {
        this.listener = listener;
        return this;
    }

    public void initialize() {
        if (context == null) {
            throw new IllegalStateException("SophixManager.setContext must be called before initialize");
        }
        initialized = true;
        if (enableFullLog) {
            Log.i(TAG, "initialize: appVersion=" + appVersion + ", debug=" + enableDebug);
        }
    }

    /** Asks for a new patch: there is none here, so the listener hears "no patch". */
    public void queryAndLoadNewPatch() {
        if (!initialized) {
            Log.w(TAG, "queryAndLoadNewPatch before initialize");
            return;
        }
        if (listener != null) {
            listener.onLoad(MODE_NONE, CODE_NO_PATCH, "no patch: no hot-fix service in this build", 0);
        }
    }
}
