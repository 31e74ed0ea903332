package com.fenlarex.jalvitro.assistant.entities;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson-mapped card with title, subtitle, a cost string, an image URL and buttons, the same fields
 * as ChatWorkOverTimeCar.
 */
public class ChatWorkOverTimeMeals {

    @SerializedName("title")
    public String title;

    @SerializedName("subtitle")
    public String subtitle;

    @SerializedName("cost")
    public String cost;

    @SerializedName("image_url")
    public String imageUrl;

    @SerializedName("buttons")
    public List<ChatButtonInfo> buttons;

}
