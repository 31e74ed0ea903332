/*
 * Bottom tag in chat responses; it adds nothing to the button info it extends.
 */
package com.fenlarex.jalvitro.assistant.entities.response;

import com.fenlarex.jalvitro.assistant.entities.ChatButtonInfo;

public class ChatTag extends ChatButtonInfo {
}
