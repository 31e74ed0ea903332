/*
 * Gson-mapped morning check-in card with status, texts, image, signed-in count and buttons.
 */
package com.fenlarex.jalvitro.assistant.entities;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * @description  早签
 */
public class ChatMorningCheck {

    @SerializedName("status")
    public int status;//早签内容状态

    @SerializedName("title")
    public String title;

    @SerializedName("subtitle")
    public String subtitle;

    @SerializedName("image_url")
    public String imageUrl;

    @SerializedName("sign_count")
    public int signCount; //签到人数

    @SerializedName("buttons")
    public List<ChatButtonInfo> buttons;


    /**
     * Substitutes signCount for every ${morning_check_people_amount} in title; with signCount 12,
     * "${morning_check_people_amount} signed in" becomes "12 signed in". A null title throws.
     */
    public String getDisplayTitle(Context context) {
        return title.replace("${morning_check_people_amount}", String.valueOf(signCount));
    }

}
