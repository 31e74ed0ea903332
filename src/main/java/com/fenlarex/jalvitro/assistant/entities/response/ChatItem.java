/*
 * One chat message from the server, with a type and raw JSON content. Its two integer flags are
 * read as booleans, and only the value 1 counts as true.
 */
package com.fenlarex.jalvitro.assistant.entities.response;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

public class ChatItem {
    public String type;
    public JsonObject content;
    @SerializedName("is_enable")
    private int isEnable;
    public boolean isEnable(){
        return isEnable == 1;
    }

    private int source;
    public boolean fromUser(){
        return source == 1;
    }
}
