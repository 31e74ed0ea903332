/*
 * Feedback request with contact details, message text, optional screenshot URLs and a nested block
 * describing the device.
 */
package com.fenlarex.mine.entities.req;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class IdeaContactUsReqDto {

    public String contact;
    public String content;
    public List<String> snapshots;/** 意见反馈时的截图url，选填 **/
    @SerializedName("device_info")
    public DeviceInfo deviceInfo;


    /**
     * A non-static inner class, so creating one needs an enclosing instance, as in dto.new
     * DeviceInfo(name, version, os, size).
     */
    public class DeviceInfo{
        @SerializedName("device_name")
        private String deviceName;
        @SerializedName("app_version")
        private String appVersion;
        @SerializedName("os_version")
        private String mOsVersion;
        @SerializedName("screen_size")
        private String screenSize;

        public DeviceInfo(String deviceName, String appVersion, String mOsVersion, String screenSize) {
            this.deviceName = deviceName;
            this.appVersion = appVersion;
            this.mOsVersion = mOsVersion;
            this.screenSize = screenSize;
        }
    }

}
