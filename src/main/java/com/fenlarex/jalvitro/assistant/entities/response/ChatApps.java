/*
 * Response wrapper that holds the list of chat app entries.
 */
package com.fenlarex.jalvitro.assistant.entities.response;

import com.fenlarex.jalvitro.assistant.entities.ChatAppInfo;

import java.util.List;

public class ChatApps {
    public List<ChatAppInfo> apps;
}
