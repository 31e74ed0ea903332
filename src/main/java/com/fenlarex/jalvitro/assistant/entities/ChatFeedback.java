/*
 * Gson-mapped feedback prompt for a chat message: a title and type, selectable tags each with an
 * id and text, and an optional free-text box with default text and a length cap.
 */
package com.fenlarex.jalvitro.assistant.entities;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * @description 对话反馈
 */
public class ChatFeedback {

    /**
     * Boxed Integer, so it is null rather than 0 when the key is absent.
     */
    @SerializedName("feedback_message_id")
    public Integer feedbackMessageId;

    @SerializedName("title")
    public String title;

    @SerializedName("type")
    public String type;

    @SerializedName("tags")
    public List<Tags> tags;

    @SerializedName("customized_feedback")
    public CustomizedFeedback customizedFeedback;

    public static class Tags {
        @SerializedName("id")
        public Integer id;
        @SerializedName("text")
        public String text;
    }

    public static class CustomizedFeedback {
        @SerializedName("default_text")
        public String defaultText;
        @SerializedName("max_length")
        public Integer maxLength;
    }

}
