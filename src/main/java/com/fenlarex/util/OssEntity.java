/*
 * Gson-mapped holder for vendor, url and downloadUrl, the last read from the JSON key
 * "download_url"; toString prints all three quoted.
 */
package com.fenlarex.util;

import com.google.gson.annotations.SerializedName;

import io.realm.internal.Keep;

@Keep
public class OssEntity {

    public String vendor;
    public String url;
    @SerializedName("download_url")
    public String downloadUrl;

    @Override
    public String toString() {
        return "OssEntity{" +
                "vendor='" + vendor + '\'' +
                ", url='" + url + '\'' +
                ", downloadUrl='" + downloadUrl + '\'' +
                '}';
    }
}
