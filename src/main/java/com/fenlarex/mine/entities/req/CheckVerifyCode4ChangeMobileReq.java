/*
 * Request that checks the user's identity before a phone-number change, carrying an identity mode,
 * a pay password, an SMS session and a code.
 */
package com.fenlarex.mine.entities.req;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class CheckVerifyCode4ChangeMobileReq {

    @SerializedName("identify_mode")
    public int identityMode;//身份认证方式
    @SerializedName("pay_password")
    public String payPassword;//支付密码
    @SerializedName("session_id")
    public String sessionId;
    @SerializedName("verify_code")
    public String verifyCode;//验证码

    public CheckVerifyCode4ChangeMobileReq(int identityMode, String payPassword, String sessionId, String verifyCode) {
        this.identityMode = identityMode;
        this.payPassword = payPassword;
        this.sessionId = sessionId;
        this.verifyCode = verifyCode;
    }
}
