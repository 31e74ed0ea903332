// Stand-in for OPPO (heytap msp) push's DataMessage: a pass-through message with its content.
package com.heytap.msp.push.mode;

public class DataMessage extends BaseMode {
    public static final int TYPE = 4103;

    private final String messageID;
    private final String content;

    public DataMessage(String messageID, String content) {
        this.messageID = messageID;
        this.content = content;
    }

    @Override
    public int getType() {
        return TYPE;
    }

    public String getMessageID() {
        return messageID;
    }

    public String getContent() {
        return content;
    }
}
