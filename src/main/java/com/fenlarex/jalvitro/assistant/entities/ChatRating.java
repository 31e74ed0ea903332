/*
 * Gson-mapped rating prompt: its buttons, plus feedback_message_id read as a String, unlike the
 * Integer used in ChatFeedback.
 */
package com.fenlarex.jalvitro.assistant.entities;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * @description 问题评价
 */
public class ChatRating {

    @SerializedName("buttons")
    public List<ChatButtonInfo> buttons;

    @SerializedName("feedback_message_id")
    public String messageId;
}
