package com.fenlarex.jalvitro.assistant.entities;

import com.google.gson.annotations.SerializedName;

/**
 * Gson-mapped emoji entry pairing an id with an image URL and a text label.
 */
public class ChatEmojiEntity {

    @SerializedName("id")
    public String id;

    @SerializedName("image_url")
    public String imageUrl;

    @SerializedName("text")
    public String text;
}
