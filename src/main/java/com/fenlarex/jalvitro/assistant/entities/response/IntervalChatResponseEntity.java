/*
 * Response with newly arrived message items and the current bottom tags.
 */
package com.fenlarex.jalvitro.assistant.entities.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class IntervalChatResponseEntity {

    public List<ChatItem> items;
    @SerializedName("bottom_tags")
    public List<ChatTag> bottomTags;

}
