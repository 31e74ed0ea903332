/*
 * Asks for a verification code sent to a new phone number, adding the number to the action and
 * voice fields the parent already holds.
 */
package com.fenlarex.mine.entities.req;

public class NewPhoneSmsCodeReq extends SmsCodeReqDto {

    public NewPhoneSmsCodeReq(String phone, int action) {
        super(action);
        this.phone = phone;
    }

    public NewPhoneSmsCodeReq(String phone, int action, int voice) {
        super(action, voice);
        this.phone = phone;
    }

    public String phone;
}
