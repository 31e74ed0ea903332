/*
 * Gson-mapped message carrying only a list of ChatButtonInfo buttons under the buttons key.
 */
package com.fenlarex.jalvitro.assistant.entities;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * @description 信息列表
 */
public class ChatMessageList {

    @SerializedName("buttons")
    public List<ChatButtonInfo> buttons;
}
