// Stand-in for MobPush's MobPushNotifyMessage: a notification message with its extras.
package com.mob.pushsdk;

import java.util.HashMap;

public class MobPushNotifyMessage {
    private String messageId;
    private String title;
    private String content;
    private HashMap<String, String> extrasMap;

    public MobPushNotifyMessage(String messageId, String title, String content, HashMap<String, String> extrasMap) {
        this.messageId = messageId;
        this.title = title;
        this.content = content;
        this.extrasMap = extrasMap;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public HashMap<String, String> getExtrasMap() {
        return extrasMap;
    }

    @Override
    public String toString() {
        return "MobPushNotifyMessage{messageId='" + messageId + "', title='" + title + "', content='" + content
                + "', extrasMap=" + extrasMap + '}';
    }
}
