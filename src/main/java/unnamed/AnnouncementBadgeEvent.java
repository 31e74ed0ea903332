package unnamed;

import com.fenlarex.message.entities.MsgListItem;

/**
 * Posted on the bus when the announcement row (the message centre's first row) changed: the row
 * to show again.
 */
public class AnnouncementBadgeEvent {

    public MsgListItem item;
}
