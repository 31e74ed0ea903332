/*
 * Request body carrying a verification code, a session id and an action value. It is filled in one
 * call through the constructor and stays mutable through its setters.
 */
package com.fenlarex.fingerprint.entity.req;

public class VerifyCodeReqDto {
    /**
     * Field names keep their underscores. Any serializer that takes keys from field names emits
     * them exactly as written, so renaming a field changes the key sent.
     */
    private String verify_code;
    private String session_id;
    /**
     * Boxed, so it may be null, in which case toString prints action=null.
     */
    private Integer action;

    public VerifyCodeReqDto(String verify_code, String session_id, Integer action) {
        this.verify_code = verify_code;
        this.session_id = session_id;
        this.action = action;
    }

    public Integer getAction() {
        return action;
    }

    public String getSession_id() {
        return session_id;
    }

    public String getVerify_code() {
        return verify_code;
    }

    public void setAction(Integer action) {
        this.action = action;
    }

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    public void setVerify_code(String verify_code) {
        this.verify_code = verify_code;
    }

    @Override
    public String toString() {
        return "VerifyCodeReqDto{" +
                "verify_code='" + verify_code + '\'' +
                ", session_id='" + session_id + '\'' +
                ", action=" + action +
                '}';
    }
}
