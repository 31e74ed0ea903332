/*
 * Request body for identity verification, with two shapes: a payment password, or an SMS session
 * id plus a verification code. Each constructor fills only its own branch and leaves the other
 * fields null. identify_mode selects which branch applies, 1 or 2 per the constants below.
 */
package com.fenlarex.fingerprint.entity.req;

import androidx.annotation.Keep;

/**
 * 支付密码请求体
 */
@Keep
public class PwdVerifyReqDto {

    /**
     * 身份认证通过的基本认证方式
     */
    public final static int BASE_PAY_PWD = 1;//支付密码
    public final static int BASE_VERIFY_CODE = 2;//验证码

    private Integer identify_mode;//支付密码传1，验证码传2

    private String pay_password;

    private String session_id;

    private String verify_code;

    /**
     * Nothing checks identify_mode here; pairing it with BASE_PAY_PWD is left to the caller.
     */
    public PwdVerifyReqDto(Integer identify_mode, String pay_password) {
        this.identify_mode = identify_mode;
        this.pay_password = pay_password;
    }

    /**
     * Pairs with BASE_VERIFY_CODE. The session id comes before the code, and both are plain
     * Strings, so swapping them still compiles.
     */
    public PwdVerifyReqDto(Integer identify_mode, String session_id, String verify_code) {
        this.identify_mode = identify_mode;
        this.session_id = session_id;
        this.verify_code = verify_code;
    }

    public Integer getIdentify_mode() {
        return identify_mode;
    }

    public void setIdentify_mode(Integer identify_mode) {
        this.identify_mode = identify_mode;
    }

    public String getPay_password() {
        return pay_password;
    }

    public void setPay_password(String pay_password) {
        this.pay_password = pay_password;
    }


    public String getSession_id() {
        return session_id;
    }

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    public String getVerify_code() {
        return verify_code;
    }

    public void setVerify_code(String verify_code) {
        this.verify_code = verify_code;
    }

    @Override
    public String toString() {
        return "PwdVerifyReqDto{" +
                "identify_mode=" + identify_mode +
                ", pay_password='" + pay_password + '\'' +
                ", session_id='" + session_id + '\'' +
                ", verify_code='" + verify_code + '\'' +
                '}';
    }
}
