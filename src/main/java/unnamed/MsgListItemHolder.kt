/*
 * Process-wide holder for one message list item, with a status code recording whether it was
 * selected, clicked or taken.
 */
package unnamed

import com.fenlarex.message.entities.MsgListItem

object MsgListItemHolder {

    private var msgItem: MsgListItem? = null
    // 1 = selected, 2 = clicked, 3 = taken
    private var status = 0

    fun select(item: MsgListItem) {
        status = 1
        msgItem = item
    }

    fun takeCurrent(): MsgListItem? {
        status = 3
        return msgItem
    }

    fun isClicked(): Boolean = status == 2

    fun markAsClicked() {
        status = 2
        msgItem?.let { item ->
            item.unread_count = if (item.unread_count <= 0) 0 else item.unread_count - 1
        }
    }
}
