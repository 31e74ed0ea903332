/*
 * Gson model for the response that lists other ways to verify a phone number change. The top level
 * holds a session code and a list of verification options; each option has an integer type, a
 * display name and an extra object whose only field is an SMS support type. Keys missing from the
 * JSON leave their fields at null or 0.
 */
package com.fenlarex.mine.entities.resp;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 更换手机号-其他校验方式列表返回实体
 *
 */
@Keep
public class OtherChangeMobileWayEntity {
    /**
     * Null rather than empty when verify_list is absent from the response.
     */
    @SerializedName("verify_list")
    private List<AuthVerifyItem> authVerifyItemList;
    @SerializedName("session_code")
    private String sessionCode;

    public List<AuthVerifyItem> getAuthVerifyItemList() {
        return authVerifyItemList;
    }

    public String getSessionCode() {
        return sessionCode;
    }

    public void setAuthVerifyItemList(List<AuthVerifyItem> authVerifyItemList) {
        this.authVerifyItemList = authVerifyItemList;
    }

    public void setSessionCode(String sessionCode) {
        this.sessionCode = sessionCode;
    }

    /**
     * Non-static inner class, so code outside cannot create it with new unless it has an
     * OtherChangeMobileWayEntity instance.
     */
    public class AuthVerifyItem {
        @SerializedName("verify_type")
        private int verifyType;
        @SerializedName("verify_name")
        private String verifyName;
        @SerializedName("verify_extra")
        private VerifyExtra verifyExtra;

        public VerifyExtra getVerifyExtra() {
            return verifyExtra;
        }

        public String getVerifyName() {
            return verifyName;
        }

        public int getVerifyType() {
            return verifyType;
        }

        public void setVerifyExtra(VerifyExtra verifyExtra) {
            this.verifyExtra = verifyExtra;
        }

        public void setVerifyName(String verifyName) {
            this.verifyName = verifyName;
        }

        public void setVerifyType(int verifyType) {
            this.verifyType = verifyType;
        }

        /**
         * Likewise inner to AuthVerifyItem; getVerifyExtra returns null when verify_extra is
         * absent.
         */
        public class VerifyExtra {
            @SerializedName("sms_support_type")
            private int smsSupportType;

            public int getSmsSupportType() {
                return smsSupportType;
            }

            public void setSmsSupportType(int smsSupportType) {
                this.smsSupportType = smsSupportType;
            }
        }
    }
}
