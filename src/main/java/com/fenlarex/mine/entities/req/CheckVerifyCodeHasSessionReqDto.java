/*
 * Holds a verification code, the session ID returned when the SMS was sent, and an action code for
 * a code-check request. It can be built whole, from the code alone, or empty and filled through
 * the setters.
 */
package com.fenlarex.mine.entities.req;

public class CheckVerifyCodeHasSessionReqDto {

    private String verify_code;
    //发送短信时返回的session id
    private String session_id;
    /**
     * Stays 0 when built by the empty or code-only constructor, since neither assigns it.
     */
    private int action;

    public CheckVerifyCodeHasSessionReqDto() {
    }

    public CheckVerifyCodeHasSessionReqDto(String verify_code, String session_id, int action) {
        this.verify_code = verify_code;
        this.session_id = session_id;
        this.action = action;
    }
    /**
     * Leaves session_id null and action 0.
     */
    public CheckVerifyCodeHasSessionReqDto(String verify_code) {
        this.verify_code = verify_code;
    }

    public int getAction() {
        return action;
    }

    public String getSession_id() {
        return session_id;
    }

    public String getVerify_code() {
        return verify_code;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    public void setVerify_code(String verify_code) {
        this.verify_code = verify_code;
    }

    /**
     * Shows only verify_code; session_id and action are left out of the text.
     */
    @Override
    public String toString() {
        return "CheckVerifyCodeReqDto{" + "verify_code='" + verify_code + '\'' + '}';
    }
}
