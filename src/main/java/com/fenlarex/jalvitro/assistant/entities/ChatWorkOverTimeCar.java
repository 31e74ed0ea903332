/*
 * Gson-mapped card with title, subtitle, image, a cost kept as the string received, and its
 * buttons; it has no status or count fields.
 */
package com.fenlarex.jalvitro.assistant.entities;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * @description 打车
 */
public class ChatWorkOverTimeCar {

    @SerializedName("title")
    public String title;

    @SerializedName("subtitle")
    public String subtitle;

    @SerializedName("image_url")
    public String imageUrl;

    @SerializedName("cost")
    public String cost;

    @SerializedName("buttons")
    public List<ChatButtonInfo> buttons;
}
