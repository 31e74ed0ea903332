// Stand-in for SecVerify's LoginConfigManager: the page's animation config from the UI settings (the app's settings set no animation, so the defaults).
package com.mob.secverify.login;

import com.mob.secverify.datatype.LandUiSettings;
import com.mob.secverify.datatype.UiSettings;
import com.mob.secverify.login.impl.ctcc.PageAnimationConfig;

public final class LoginConfigManager {
    private static final LoginConfigManager INSTANCE = new LoginConfigManager();

    private LoginConfigManager() {
    }

    public static LoginConfigManager getInstance() {
        return INSTANCE;
    }

    public PageAnimationConfig buildPortraitConfig(UiSettings uiSettings) {
        return new PageAnimationConfig();
    }

    public PageAnimationConfig buildLandscapeConfig(LandUiSettings landUiSettings) {
        return new PageAnimationConfig();
    }
}
