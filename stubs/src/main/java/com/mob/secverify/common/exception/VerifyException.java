// Stand-in for SecVerify's VerifyException: a one-key login failure with its code.
package com.mob.secverify.common.exception;

public class VerifyException extends Exception {
    /** One-key login is not available: no SIM of a supported carrier, or no carrier SDK on this device. */
    public static final int CODE_ONE_KEY_LOGIN_UNAVAILABLE = 6119999;

    private final int code;

    public VerifyException(int code, String message) {
        super(message);
        this.code = code;
    }

    public VerifyException(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
