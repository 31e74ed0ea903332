/*
 * Gson-mapped carousel payload: a list of banner items, each with a link, an image, its size and
 * two candidate names used for tracking.
 */
package com.fenlarex.jalvitro.assistant.entities;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * @description 轮播图
 */
@Keep
public class ChatBanner {

    @SerializedName("banners")
    public List<BannerInfoItem> banners;

    public static class BannerInfoItem {

        @SerializedName("id")
        public int id;

        @SerializedName("image_url")
        public String imageUrl;

        @SerializedName("link_url")
        public String linkUrl;

        @SerializedName("name")
        public String name;

        @SerializedName("img_w")
        public int imgW;

        @SerializedName("img_h")
        public int imgH;

        public String title;


        /**
         * Returns title unless TextUtils.isEmpty finds it null or empty, else name, which may
         * itself be null; title has no SerializedName, so Gson reads it from a "title" key.
         */
        public String getTrackName() {
            if (!TextUtils.isEmpty(title)) {
                return title;
            }
            return name;
        }

    }

}
