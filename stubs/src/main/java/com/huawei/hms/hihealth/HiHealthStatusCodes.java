// Stand-in for HiHealth's HiHealthStatusCodes: the text for a status code.
package com.huawei.hms.hihealth;

public final class HiHealthStatusCodes {
    private HiHealthStatusCodes() {
    }

    public static String getStatusCodeMessage(int statusCode) {
        return "HiHealth status " + statusCode;
    }
}
