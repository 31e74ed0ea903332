/*
 * Maps one banner item from JSON via Gson, with image, link and size, plus fallbacks that choose
 * the values used for reporting.
 */
package com.fenlarex.homepage.entites.floors;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class HomeBannerItemInfo {

    @SerializedName("id")
    public int id = -1;

    /**
     * 上报使用
     */
    @SerializedName("track_app_id")
    public String trackId;

    @SerializedName("img_url")
    public String imageUrl;
    @SerializedName("link_url")
    public String linkUrl;


    /**
     * 上报时使用
     */
    public String getTrackId() {
        // Falls back to the numeric id as text, so an item with neither a track id nor an id
        // reports "-1".
        if (!TextUtils.isEmpty(trackId)) {
            return trackId;
        }

        return id + "";
    }

    /**
     * 上报时使用
     */
    public String title;
    public String name;

    /**
     * Prefers title; when title is null or empty it returns name, which may itself be null.
     */
    public String getTrackName() {
        if (!TextUtils.isEmpty(title)) {
            return title;
        }

        return name;
    }
    @SerializedName("img_w")
    public int imgW;

    @SerializedName("img_h")
    public int imgH;

}
