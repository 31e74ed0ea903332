// Stand-in for SecVerify's UiSettings: the texts and colours of the one-key login page.
package com.mob.secverify.datatype;

public class UiSettings {
    private final Builder b;

    private UiSettings(Builder builder) {
        this.b = builder;
    }

    public String getNavText() {
        return b.navText;
    }

    public int getNavTextColor() {
        return b.navTextColor;
    }

    public String getSwitchAccText() {
        return b.switchAccText;
    }

    public boolean getCheckboxDefaultState() {
        return b.checkboxDefaultState;
    }

    public int getAgreementColor() {
        return b.agreementColor;
    }

    public boolean isAgreementGravityLeft() {
        return b.agreementGravityLeft;
    }

    public String getLoginBtnText() {
        return b.loginBtnText;
    }

    /** The agreement line: start, the carrier's terms, the two custom agreements, end. */
    public String buildAgreementText(String operatorAgreement) {
        StringBuilder text = new StringBuilder();
        append(text, b.agreementTextStart);
        append(text, operatorAgreement);
        if (b.cusAgreementName1 != null) {
            append(text, b.agreementTextAnd1);
            append(text, b.cusAgreementName1);
        }
        if (b.cusAgreementName2 != null) {
            append(text, b.agreementTextAnd2);
            append(text, b.cusAgreementName2);
        }
        append(text, b.agreementTextEnd);
        return text.toString();
    }

    public String getAgreementCmccText() {
        return b.agreementCmccText;
    }

    public String getAgreementCuccText() {
        return b.agreementCuccText;
    }

    public String getAgreementCtccText() {
        return b.agreementCtccText;
    }

    public String getCusAgreementUrl1() {
        return b.cusAgreementUrl1;
    }

    public String getCusAgreementUrl2() {
        return b.cusAgreementUrl2;
    }

    private static void append(StringBuilder text, String part) {
        if (part != null) {
            text.append(part);
        }
    }

    public static class Builder {
        private String navText;
        private int navTextColor;
        private String switchAccText;
        private boolean checkboxDefaultState;
        private int agreementColor;
        private boolean agreementGravityLeft;
        private String agreementTextAnd1;
        private String agreementTextAnd2;
        private String loginBtnText;
        private String agreementTextStart;
        private String agreementTextEnd;
        private String agreementCmccText;
        private String agreementCuccText;
        private String agreementCtccText;
        private String cusAgreementName1;
        private String cusAgreementUrl1;
        private String cusAgreementName2;
        private String cusAgreementUrl2;

        public Builder setNavTextId(String text) {
            navText = text;
            return this;
        }

        public Builder setNavTextColorId(int color) {
            navTextColor = color;
            return this;
        }

        public Builder setSwitchAccText(String text) {
            switchAccText = text;
            return this;
        }

        public Builder setCheckboxDefaultState(boolean checked) {
            checkboxDefaultState = checked;
            return this;
        }

        public Builder setAgreementColorId(int color) {
            agreementColor = color;
            return this;
        }

        public Builder setAgreementGravityLeft(boolean left) {
            agreementGravityLeft = left;
            return this;
        }

        public Builder setAgreementTextAnd1(String text) {
            agreementTextAnd1 = text;
            return this;
        }

        public Builder setAgreementTextAnd2(String text) {
            agreementTextAnd2 = text;
            return this;
        }

        public Builder setLoginBtnTextId(String text) {
            loginBtnText = text;
            return this;
        }

        public Builder setAgreementTextStart(String text) {
            agreementTextStart = text;
            return this;
        }

        public Builder setAgreementTextEnd(String text) {
            agreementTextEnd = text;
            return this;
        }

        public Builder setAgreementCmccText(String text) {
            agreementCmccText = text;
            return this;
        }

        public Builder setAgreementCuccText(String text) {
            agreementCuccText = text;
            return this;
        }

        public Builder setAgreementCtccText(String text) {
            agreementCtccText = text;
            return this;
        }

        public Builder setCusAgreementNameId1(String name) {
            cusAgreementName1 = name;
            return this;
        }

        public Builder setCusAgreementUrl1(String url) {
            cusAgreementUrl1 = url;
            return this;
        }

        public Builder setCusAgreementNameId2(String name) {
            cusAgreementName2 = name;
            return this;
        }

        public Builder setCusAgreementUrl2(String url) {
            cusAgreementUrl2 = url;
            return this;
        }

        public UiSettings build() {
            return new UiSettings(this);
        }
    }
}
