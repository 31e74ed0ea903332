/*
 * Request that chooses how quick pay is verified: MSG_TYPE for an SMS code or PWD_TYPE for the pay
 * password.
 */
package com.fenlarex.mine.entities.req;

/**
 * 快捷支付验证方式
 * 2对应短信验证方式 3对应支付密码验证方式
 */

public class PayVerificationReqDto {

    public static final int MSG_TYPE = 2;
    public static final int PWD_TYPE = 3;
    /**
     * A boxed Integer, so it holds null if the constructor is given null.
     */
    private Integer pay_verification;

    public PayVerificationReqDto(Integer pay_verification) {
        this.pay_verification = pay_verification;
    }

    public Integer getPay_verification() {
        return pay_verification;
    }

    public void setPay_verification(Integer pay_verification) {
        this.pay_verification = pay_verification;
    }
}
