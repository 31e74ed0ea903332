/*
 * Response that opens a chat: the first message items, the start time as a nullable Long, the
 * recommended bottom apps and the bottom tags.
 */
package com.fenlarex.jalvitro.assistant.entities.response;

import com.google.gson.annotations.SerializedName;
import com.fenlarex.jalvitro.assistant.entities.ChatBottomAppInfo;

import java.util.List;

public class InitChatResponseEntity {

    public List<ChatItem> items;
    @SerializedName("init_time")
    public Long timestamp;
    @SerializedName("recommend_apps")
    public List<ChatBottomAppInfo> apps;
    @SerializedName("bottom_tags")
    public List<ChatTag> bottomTags;
}
