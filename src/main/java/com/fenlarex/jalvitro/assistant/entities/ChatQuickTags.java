/*
 * Gson-mapped quick-tag row made of a list of ChatButtonInfo buttons only.
 */
package com.fenlarex.jalvitro.assistant.entities;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChatQuickTags {

    @SerializedName("buttons")
    public List<ChatButtonInfo> buttons;

}
