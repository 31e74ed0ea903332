/*
 * Request body for one chat message, carrying text, a payload or a JSON attachment.
 */
package com.fenlarex.jalvitro.assistant.entities.request;

import com.google.gson.JsonObject;

public class ChatRequestEntity {

    public String text;
    public String payload;
    public JsonObject attachment;

}
