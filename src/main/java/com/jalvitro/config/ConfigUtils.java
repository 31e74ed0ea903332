/*
 * Process-wide singleton that wraps a ConfigService and caches values taken from its ConfigEntity:
 * the RSA public key, the RSA priority, the parsed flutterSwitchList JSON and one FlutterSwitch
 * per looked-up key. init must run first, or getInstance returns null. Each cached field is filled
 * on first use and is not reset by clearConfig.
 */
package com.jalvitro.config;

import android.text.TextUtils;

import androidx.annotation.Keep;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ConfigService;
import unnamed.FlutterSwitch;
import io.reactivex.Observable;

@Keep
public class ConfigUtils {
    public final static int RSA_PRIORITY_OPEN_SSL = 0x0;
    public final static int RSA_PRIORITY_JNI = 0x1;

    private static volatile ConfigUtils instance;

    private final ConfigService mService;
    private String publicKey;
    private Integer rsaPriority;
    private final Map<String, FlutterSwitch> flutterSwitchDict = new HashMap<>();
    private JSONObject flutterSwitchObject;

    private ConfigUtils(ConfigService service) {
        mService = service;
    }

    public static ConfigUtils getInstance() {
        return instance;
    }

    /**
     * Double-checked locking on the volatile field; only the first call's service is kept, and
     * later calls do nothing.
     */
    public static void init(ConfigService service) {
        if (instance == null) {
            synchronized (ConfigUtils.class) {
                if (instance == null) {
                    instance = new ConfigUtils(service);
                }
            }
        }
    }

    public void clearConfig() {
        mService.clearConfig();
    }

    public ConfigEntity getConfig() {
        return mService.getConfig();
    }

    /**
     * Returns nothing: it parses the JSON into flutterSwitchObject once, and an empty string or a
     * JSONException leaves the field null, so parsing is tried again on the next call.
     */
    public void getFlutterSwitchObject() {
        if (flutterSwitchObject == null) {
            String switchJson = getConfig().flutterSwitchList;

            if (!TextUtils.isEmpty(switchJson)) {
                try {
                    flutterSwitchObject = new JSONObject(switchJson);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public String getPublicKey() {
        if (TextUtils.isEmpty(publicKey)) {
            ConfigEntity entity = getConfig();
            if (entity != null) {
                publicKey = entity.rsaPubKey;
            }
        }
        return publicKey;
    }

    public Observable<String> getPublicKeyAsObservable() {
        if (TextUtils.isEmpty(publicKey)) {
            ConfigEntity entity = getConfig();
            if (entity != null) {
                publicKey = entity.rsaPubKey;
            }
        }
        if (!TextUtils.isEmpty(publicKey)) {
            return Observable.just(publicKey);
        } else {
            // No key in the local config, so it is fetched; map stores the key in the field as a
            // side effect, and any error yields an empty string.
            return mService.request()
                    .map(e -> publicKey = e.rsaPubKey)
                    .onErrorReturnItem("");
        }
    }

    public int getRsaPriority() {
        if (rsaPriority == null) {
            ConfigEntity entity = getConfig();
            // The first value read is cached, so later config changes are not seen.
            rsaPriority = entity.rsaPriority;
        }
        return rsaPriority;
    }

    public boolean isEnableWithKeyAndEnterpriseId(String key, int enterpriseId) {
        getFlutterSwitchObject();

        FlutterSwitch switchModel = null;
        // The per-key cache is checked first; keys missing from the JSON are never cached and are
        // looked up again on each call.
        if (flutterSwitchDict.containsKey(key)) {
            switchModel = flutterSwitchDict.get(key);
        } else {
            if (flutterSwitchObject != null) {
                if (flutterSwitchObject.has(key)) {
                    JSONObject switchObject = flutterSwitchObject.optJSONObject(key);

                    switchModel = new FlutterSwitch(switchObject);
                    flutterSwitchDict.put(key, switchModel);
                }
            }
        }

        if (switchModel != null) {
            return switchModel.isEnabled(enterpriseId);
        } else {
            // A key with no switch, or no switch JSON at all, counts as enabled.
            return true;
        }
    }

    public Observable<ConfigEntity> request() {
        return mService.request();
    }
}
