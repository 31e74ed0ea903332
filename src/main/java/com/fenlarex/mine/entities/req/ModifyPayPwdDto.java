/*
 * Request to reset the pay password using a verification code and its session.
 */
package com.fenlarex.mine.entities.req;

/**
 * 重置支付密码
 */
public class ModifyPayPwdDto {

    public String pay_password;
    public String session_id;
    /**
     * Fixed to ACTION_CHANGE_PAY_PWD (2), so callers never pass a mode.
     */
    public int modify_mode = SessionReqDto.ACTION_CHANGE_PAY_PWD;
    public String verify_code;

    public ModifyPayPwdDto(String pay_password, String session_id, String verify_code) {
        this.pay_password = pay_password;
        this.session_id = session_id;
        this.verify_code = verify_code;
    }
}
