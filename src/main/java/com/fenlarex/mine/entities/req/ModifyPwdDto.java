/*
 * Request to change the login password, holding the new password, the SMS session and code, and a
 * mode. It can be built whole, or empty and then filled with setters.
 */
package com.fenlarex.mine.entities.req;

/**
 * 修改登录密码
 */
public class ModifyPwdDto {
    private String password;
    private String session_id;
    /**
     * Both constructors keep this at 2; only setModify_mode changes it.
     */
    private int modify_mode = 2;
    private String verify_code;

    /**
     * Leaves all three strings null until their setters run.
     */
    public ModifyPwdDto() {
    }

    public ModifyPwdDto(String password, String session_id, String verify_code) {
        this.password = password;
        this.session_id = session_id;
        this.verify_code = verify_code;
    }

    public int getModify_mode() {
        return modify_mode;
    }

    public String getPassword() {
        return password;
    }

    public String getSession_id() {
        return session_id;
    }

    public String getVerify_code() {
        return verify_code;
    }

    public void setModify_mode(int modify_mode) {
        this.modify_mode = modify_mode;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    public void setVerify_code(String verify_code) {
        this.verify_code = verify_code;
    }
}
