package com.fenlarex.push;

/**
 * What a JPush broadcast to PushReceiver carries, read from its extras: the notification id, the
 * connection state, the registration id, the message and its id, the title, the JSON extra
 * (a PushCustomMsg) and the other keys as text.
 */
public class PushInfo {
    public int notificationId;
    public boolean connectionChange;
    public String registrationId;
    public String message;
    public String msgId;
    public String notificationTitle;
    public String extra;
    public String otherKeys;
}
