/*
 * Request that starts a verification session for one operation, named by an action code, with a
 * flag choosing voice or default delivery.
 */
package com.fenlarex.mine.entities.req;

/**
 * 操作的种类
 * 1修改登录密码
 * 2修改支付密码
 * 3修改绑定的手机号码
 */
public class SessionReqDto {

    public static final int ACTION_CHANGE_PWD = 1;
    public static final int ACTION_CHANGE_PAY_PWD = 2;
    public static final int ACTION_CHANGE_MOBILE = 3;

    public static final int NOT_VOICE = 2;
    public static final int IS_VOICE = 1;

    private int action;
    /**
     * Defaults to NOT_VOICE, so the empty constructor asks for the default code; IS_VOICE (1) asks
     * for a voice code.
     */
    private int voice = NOT_VOICE;//是否是语音验证码，1 为语音 2 为默认

    public SessionReqDto() {
    }

    public SessionReqDto(int action, int voice) {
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
