package com.fenlarex.message.entities;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One row of the message centre: a message category (app icon and name) with its latest message,
 * its read status and, for the grouped types, the number of unread messages. The fields are public
 * because the list screens read and change them in place (unread_count, status, time).
 */
@Keep
public class MsgListItem implements Serializable {

    public String id;

    /** 1 and 2: single messages, read status in status; 3 and 4: groups with unread_count; 5: customer service. */
    @SerializedName("message_type")
    public int messageType;

    public String title;

    public String content;

    public String icon;

    public String app_name;

    /** Send time in milliseconds. */
    public long date;

    /** The date as the list shows it, filled in on the device. */
    public String time;

    /** 1 unread, 2 read. */
    public int status;

    public int unread_count;

    @SerializedName("link_url")
    public String linkUrl;

    /** The Tangram cell type the message centre shows this row with (TangramManager's virtual view). */
    public String type = "GatMessageItem";

    /** The same message, whatever its read state: the lists find a row again by its id and type. */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MsgListItem)) {
            return false;
        }
        MsgListItem other = (MsgListItem) o;
        return messageType == other.messageType && (id == null ? other.id == null : id.equals(other.id));
    }

    @Override
    public int hashCode() {
        return 31 * messageType + (id == null ? 0 : id.hashCode());
    }
}
