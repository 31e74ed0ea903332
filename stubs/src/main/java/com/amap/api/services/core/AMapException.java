// Stand-in for AMap's search AMapException: a search failure with its code, type and level.
package com.amap.api.services.core;

public class AMapException extends Exception {
    /** The search succeeded. */
    public static final int CODE_AMAP_SUCCESS = 1000;
    /** No AMap search service on this device. */
    public static final int CODE_AMAP_SERVICE_UNAVAILABLE = 1999;
    public static final String AMAP_SERVICE_UNAVAILABLE = "搜索服务不可用：本机没有高德搜索服务";

    private final int errorCode;
    private final String errorType;
    private final int errorLevel;

    public AMapException(String errorMessage, int errorLevel, String errorType, int errorCode) {
        super(errorMessage);
        this.errorCode = errorCode;
        this.errorType = errorType;
        this.errorLevel = errorLevel;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return getMessage();
    }

    public String getErrorType() {
        return errorType;
    }

    public int getErrorLevel() {
        return errorLevel;
    }
}
