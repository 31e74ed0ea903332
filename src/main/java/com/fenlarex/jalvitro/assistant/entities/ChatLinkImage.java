/*
 * Gson-mapped image with a click-through link; name and title carry no SerializedName, so Gson
 * binds them by field name, and getTrackName prefers a non-empty title over name.
 */
package com.fenlarex.jalvitro.assistant.entities;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * @description 链接图片
 */
@Keep
public class ChatLinkImage {


    @SerializedName("image_url")
    public String imageUrl;

    @SerializedName("link_url")
    public String linkUrl;

    public String name;


    public String title;


    public String getTrackName() {
        if (!TextUtils.isEmpty(title)) {
            return title;
        }
        return name;
    }

}
