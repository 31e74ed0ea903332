/*
 * One page of older messages, with the time and id of the last message. Its has_next flag means
 * more pages exist only when it equals 1.
 */
package com.fenlarex.jalvitro.assistant.entities.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HistoryChatResponseEntity {

    @SerializedName("items")
    public List<ChatItem> list;
    @SerializedName("last_msg_time")
    public long timestamp;
    @SerializedName("last_msg_id")
    public String sinceId;

    @SerializedName("has_next")
    private int hasNext;

    public boolean hasMore(){
        return hasNext == 1;
    }
}
