package unnamed;

import com.fenlarex.message.entities.MsgListItem;

/**
 * Posted on the bus when a notice was read: the message centre row it belongs to, with its unread
 * count already lowered.
 */
public class MsgReadEvent {

    public MsgListItem value;
}
