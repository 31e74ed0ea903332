// Stand-in for AMap's search ServiceSettings: keeps the privacy-policy answers the searches need.
package com.amap.api.services.core;

import android.content.Context;

public final class ServiceSettings {
    private static volatile boolean privacyShown;
    private static volatile boolean privacyAgreed;

    private ServiceSettings() {
    }

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        privacyShown = isContains && isShow;
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        privacyAgreed = isAgree;
    }

    /** Whether the privacy policy was shown and agreed to. */
    public static boolean isPrivacyAgreed() {
        return privacyShown && privacyAgreed;
    }
}
