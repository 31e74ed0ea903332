/*
 * Request that opens a chat with one message id; it is Serializable so it can be passed in a
 * Bundle.
 */
package com.fenlarex.jalvitro.assistant.entities.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class InitChatRequestEntity implements Serializable {
    @SerializedName("message_id")
    public String messageId;
}
