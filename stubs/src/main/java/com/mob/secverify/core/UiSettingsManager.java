// Stand-in for SecVerify's UiSettingsManager: holds the login page settings the app gave.
package com.mob.secverify.core;

import com.mob.secverify.datatype.LandUiSettings;
import com.mob.secverify.datatype.UiSettings;

public final class UiSettingsManager {
    private static final UiSettingsManager INSTANCE = new UiSettingsManager();

    private UiSettings uiSettings;
    private LandUiSettings landUiSettings;

    private UiSettingsManager() {
    }

    public static UiSettingsManager getInstance() {
        return INSTANCE;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setUiSettings(UiSettings settings) {
        uiSettings = settings;
    }

    public LandUiSettings getLandUiSettings() {
        return landUiSettings;
    }

    public void setLandUiSettings(LandUiSettings settings) {
        landUiSettings = settings;
    }
}
