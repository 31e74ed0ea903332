/*
 * Request for a verification code that names the operation by an action constant and picks voice
 * (1) or the default (2). NewPhoneSmsCodeReq extends it to add a target phone number.
 */
package com.fenlarex.mine.entities.req;

public class SmsCodeReqDto {

    public static final int ACTION_CHANGE_PWD = 1;
    public static final int ACTION_CHANGE_PAY_PWD = 2;
    public static final int ACTION_CHANGE_MOBILE = 3;
    public static final int ACTION_CHANGE_VERIFY = 4;
    public static final int ACTION_BIND_MOBILE = 2;
    public static final int ACTION_SWITCH_PAY_TYPE = 6;

    private int action;//操作的种类
    private int voice = 2;//是否是语音验证码，1 为语音 2 为默认

    /**
     * Sets voice to 2 again, the same value the field initializer gave it, so this form always
     * asks for the default code.
     */
    public SmsCodeReqDto(int action) {
        voice = 2;
        this.action = action;
    }


    public SmsCodeReqDto(int action, int voice) {
        this.action = action;
        this.voice = voice;
    }

    public int getAction() {
        return action;
    }

    public int getVoice() {
        return voice;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public void setVoice(int voice) {
        this.voice = voice;
    }
}
