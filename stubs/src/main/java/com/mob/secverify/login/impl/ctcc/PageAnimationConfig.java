// Stand-in for SecVerify's PageAnimationConfig: how the login page enters, leaves and draws the status bar.
package com.mob.secverify.login.impl.ctcc;

public class PageAnimationConfig {
    private boolean translateAnim;
    private boolean rightTranslateAnim;
    private boolean bottomTranslateAnim;
    private boolean zoomAnim;
    private boolean fadeAnim;
    private boolean enterAnimCustomized;
    private int enterAnimInRes;
    private int enterAnimOutRes;
    private boolean exitAnimCustomized;
    private int exitAnimInRes;
    private int exitAnimOutRes;
    private boolean backgroundClickClose;
    private boolean immersiveTheme;
    private boolean immersiveStatusTextDark;

    public boolean isTranslateAnim() {
        return translateAnim;
    }

    public boolean isRightTranslateAnim() {
        return rightTranslateAnim;
    }

    public boolean isBottomTranslateAnim() {
        return bottomTranslateAnim;
    }

    public boolean isZoomAnim() {
        return zoomAnim;
    }

    public boolean isFadeAnim() {
        return fadeAnim;
    }

    public boolean isEnterAnimCustomized() {
        return enterAnimCustomized;
    }

    public int getEnterAnimInRes() {
        return enterAnimInRes;
    }

    public int getEnterAnimOutRes() {
        return enterAnimOutRes;
    }

    public boolean isExitAnimCustomized() {
        return exitAnimCustomized;
    }

    public int getExitAnimInRes() {
        return exitAnimInRes;
    }

    public int getExitAnimOutRes() {
        return exitAnimOutRes;
    }

    public boolean isBackgroundClickClose() {
        return backgroundClickClose;
    }

    public boolean isImmersiveTheme() {
        return immersiveTheme;
    }

    public boolean isImmersiveStatusTextDark() {
        return immersiveStatusTextDark;
    }
}
