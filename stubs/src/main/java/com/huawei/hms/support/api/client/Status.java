// Stand-in for HMS's Status: a call's status code and message.
package com.huawei.hms.support.api.client;

public class Status {
    public static final int SUCCESS = 0;
    /** HMS Core is not on this device. */
    public static final int HMS_NOT_AVAILABLE = 907135000;

    private final int statusCode;
    private final String statusMessage;

    public Status(int statusCode, String statusMessage) {
        this.statusCode = statusCode;
        this.statusMessage = statusMessage;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public boolean isSuccess() {
        return statusCode == SUCCESS;
    }

    @Override
    public String toString() {
        return "Status{statusCode=" + statusCode + ", statusMessage=" + statusMessage + '}';
    }
}
