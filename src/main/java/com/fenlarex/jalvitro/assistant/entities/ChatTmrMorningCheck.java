/*
 * Gson-mapped morning check-in card with title, subtitle, image and buttons; the JSON points value
 * lands in the String field integral.
 */
package com.fenlarex.jalvitro.assistant.entities;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChatTmrMorningCheck {

    @SerializedName("title")
    public String title;

    @SerializedName("subtitle")
    public String subtitle;

    @SerializedName("image_url")
    public String imageUrl;

    @SerializedName("buttons")
    public List<ChatButtonInfo> buttons;

    @SerializedName("points")
    public String integral; //可获得的积分
}
