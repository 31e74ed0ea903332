/*
 * Request to rebind the account to a new phone number. It carries the new number's code and
 * session, plus the session from verifying the old number.
 */
package com.fenlarex.mine.entities.req;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class ChangeMobileReqDto {

    public String phone;//新手机号码
    @SerializedName("verify_code")
    public String verifyCode;//验证码
    @SerializedName("session_id")
    public String sessionId;
    /**
     * Serialized under the JSON key session_code rather than session_id, because session_id is
     * already taken by the new number's session.
     */
    @SerializedName("session_code")
    public String oldSessionId;//旧手机号码的验证码session_id

    public ChangeMobileReqDto(String phone, String verifyCode, String sessionId, String oldSessionId) {
        this.phone = phone;
        this.verifyCode = verifyCode;
        this.sessionId = sessionId;
        this.oldSessionId = oldSessionId;
    }


}
