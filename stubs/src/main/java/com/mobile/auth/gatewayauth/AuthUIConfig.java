// Stand-in for Aliyun number auth's AuthUIConfig: the texts, colours and images of the carrier login page.
package com.mobile.auth.gatewayauth;

import android.graphics.drawable.Drawable;

public class AuthUIConfig {
    private final Builder settings;

    private AuthUIConfig(Builder builder) {
        this.settings = builder;
    }

    public static class Builder {
        private String navText;
        private int navTextColor;
        private int navColor;
        private Drawable logoImgDrawable;
        private Drawable navReturnImgDrawable;
        private Drawable webNavReturnImgDrawable;
        private int webNavTextColor;
        private int webNavColor;
        private boolean statusBarHidden;
        private boolean navReturnHidden;
        private boolean lightColor;
        private String vendorPrivacyPrefix;
        private String vendorPrivacySuffix;
        private boolean navHidden;
        private String switchAccText;
        private int switchAccTextColor;
        private int privacyBaseColor;
        private int privacyColor;
        private String logBtnText;
        private String privacyBefore;
        private String privacyOneName;
        private String privacyOneUrl;
        private String[] privacyConnectTexts;
        private String privacyTwoName;
        private String privacyTwoUrl;
        private String privacyEnd;
        private Drawable logBtnBackgroundDrawable;

        public Builder setNavText(String text) {
            navText = text;
            return this;
        }

        public Builder setNavTextColor(int color) {
            navTextColor = color;
            return this;
        }

        public Builder setNavColor(int color) {
            navColor = color;
            return this;
        }

        public Builder setLogoImgDrawable(Drawable drawable) {
            logoImgDrawable = drawable;
            return this;
        }

        public Builder setNavReturnImgDrawable(Drawable drawable) {
            navReturnImgDrawable = drawable;
            return this;
        }

        public Builder setWebNavReturnImgDrawable(Drawable drawable) {
            webNavReturnImgDrawable = drawable;
            return this;
        }

        public Builder setWebNavTextColor(int color) {
            webNavTextColor = color;
            return this;
        }

        public Builder setWebNavColor(int color) {
            webNavColor = color;
            return this;
        }

        public Builder setStatusBarHidden(boolean hidden) {
            statusBarHidden = hidden;
            return this;
        }

        public Builder setNavReturnHidden(boolean hidden) {
            navReturnHidden = hidden;
            return this;
        }

        public Builder setLightColor(boolean light) {
            lightColor = light;
            return this;
        }

        public Builder setVendorPrivacyPrefix(String prefix) {
            vendorPrivacyPrefix = prefix;
            return this;
        }

        public Builder setVendorPrivacySuffix(String suffix) {
            vendorPrivacySuffix = suffix;
            return this;
        }

        public Builder setNavHidden(boolean hidden) {
            navHidden = hidden;
            return this;
        }

        public Builder setSwitchAccText(String text) {
            switchAccText = text;
            return this;
        }

        public Builder setSwitchAccTextColor(int color) {
            switchAccTextColor = color;
            return this;
        }

        public Builder setAppPrivacyColor(int baseColor, int protocolColor) {
            privacyBaseColor = baseColor;
            privacyColor = protocolColor;
            return this;
        }

        public Builder setLogBtnText(String text) {
            logBtnText = text;
            return this;
        }

        public Builder setPrivacyBefore(String text) {
            privacyBefore = text;
            return this;
        }

        public Builder setAppPrivacyOne(String name, String url) {
            privacyOneName = name;
            privacyOneUrl = url;
            return this;
        }

        public Builder setPrivacyConectTexts(String[] texts) {
            privacyConnectTexts = texts;
            return this;
        }

        public Builder setAppPrivacyTwo(String name, String url) {
            privacyTwoName = name;
            privacyTwoUrl = url;
            return this;
        }

        public Builder setPrivacyEnd(String text) {
            privacyEnd = text;
            return this;
        }

        public Builder setLogBtnBackgroundDrawable(Drawable drawable) {
            logBtnBackgroundDrawable = drawable;
            return this;
        }

        public AuthUIConfig create() {
            return new AuthUIConfig(this);
        }
    }
}
