/*
 * Gson-mapped card for giving likes, with a title, subtitle, image URL and the buttons it shows.
 */
package com.fenlarex.jalvitro.assistant.entities;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChatGiveLikes {

    @SerializedName("title")
    public String title;

    @SerializedName("subtitle")
    public String subtitle;

    @SerializedName("image_url")
    public String imageUrl;

    @SerializedName("buttons")
    public List<ChatButtonInfo> buttons;
}
