// Stand-in for iFlytek MSC's SpeechError: an error code with its description.
package com.iflytek.cloud;

public class SpeechError extends Exception {
    /** The speech engine (native libmsc) is not on this device. */
    public static final int ERROR_ENGINE_NOT_AVAILABLE = 21001;

    private final int errorCode;
    private final String description;

    public SpeechError(int errorCode, String description) {
        super(description);
        this.errorCode = errorCode;
        this.description = description;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return description;
    }

    /** The description, with the error code appended when withCode is true. */
    public String getPlainDescription(boolean withCode) {
        return withCode ? description + "(错误码:" + errorCode + ")" : description;
    }

    @Override
    public String toString() {
        return getPlainDescription(true);
    }
}
