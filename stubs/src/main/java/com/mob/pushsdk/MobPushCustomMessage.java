// Stand-in for MobPush's MobPushCustomMessage: a pass-through (custom) message.
package com.mob.pushsdk;

import java.util.HashMap;

public class MobPushCustomMessage {
    private String messageId;
    private String content;
    private HashMap<String, String> extrasMap;

    public MobPushCustomMessage(String messageId, String content, HashMap<String, String> extrasMap) {
        this.messageId = messageId;
        this.content = content;
        this.extrasMap = extrasMap;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getContent() {
        return content;
    }

    public HashMap<String, String> getExtrasMap() {
        return extrasMap;
    }

    @Override
    public String toString() {
        return "MobPushCustomMessage{messageId='" + messageId + "', content='" + content + "', extrasMap=" + extrasMap + '}';
    }
}
