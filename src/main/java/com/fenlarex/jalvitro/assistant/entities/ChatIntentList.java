/*
 * Gson-mapped message whose sole content is a list of ChatButtonInfo buttons.
 */
package com.fenlarex.jalvitro.assistant.entities;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChatIntentList {

    @SerializedName("buttons")
    public List<ChatButtonInfo> buttons;

}
