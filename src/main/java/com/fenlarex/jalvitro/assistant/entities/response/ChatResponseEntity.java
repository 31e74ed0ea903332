/*
 * Reply to a sent chat message: the new message items plus the list of bottom tags.
 */
package com.fenlarex.jalvitro.assistant.entities.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChatResponseEntity {

    public List<ChatItem> items;

    @SerializedName("bottom_tags")
    public List<ChatTag> bottomTags;


}
