package com.fenlarex.jalvitro.assistant.entities;

import com.google.gson.annotations.SerializedName;

/**
 * Gson-mapped chat message holding a single text string.
 */
public class ChatText {

    @SerializedName("text")
    public String text;
}
