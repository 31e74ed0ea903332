/*
 * Gson-mapped chat message that carries only an image URL.
 */
package com.fenlarex.jalvitro.assistant.entities;

import com.google.gson.annotations.SerializedName;

public class ChatImage {

    @SerializedName("image_url")
    public String imageUrl;

}
