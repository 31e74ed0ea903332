package unnamed

import android.content.Context
import com.fenlarex.util.BadgerUtils

/**
 * The user's unread message count and the message icon's red-dot flag, as last loaded from the
 * server. The changing calls chain and take effect on screen with apply/commit: the in-app
 * listeners of "Action.message.count.changed" and the launcher badge are told.
 */
class RedDotCounter private constructor() {

    @Volatile
    private var unreadCount = 0

    @Volatile
    private var showRedDot = false

    private var onRefreshListener: Runnable? = null

    private val badgeManager = BadgeManager()

    /** The owner that reloads the count from the server (the main screen). */
    fun setOnRefreshListener(listener: Runnable?) {
        onRefreshListener = listener
    }

    /** Asks the owner to reload the count. */
    fun refresh() {
        onRefreshListener?.run()
    }

    /** Drops the stored count and flag and has them reloaded. */
    fun reset() {
        unreadCount = 0
        showRedDot = false
        refresh()
    }

    fun update(count: Int, redDot: Boolean): RedDotCounter {
        unreadCount = count
        showRedDot = redDot
        return this
    }

    /** Read messages leave the count; it never goes below 0. */
    fun decrease(count: Int): RedDotCounter {
        unreadCount = (unreadCount - count).coerceAtLeast(0)
        return this
    }

    fun clear(): RedDotCounter {
        unreadCount = 0
        showRedDot = false
        return this
    }

    fun apply(context: Context) {
        badgeManager.updateBadge(context)
    }

    fun commit(context: Context) {
        apply(context)
    }

    fun getBadgeManager(): BadgeManager = badgeManager

    fun getUnreadCount(): Int = unreadCount

    fun getCount(): Int = unreadCount

    fun count(): Int = unreadCount

    fun getMessageCount(): Int = unreadCount

    fun isShowRedDot(): Boolean = showRedDot

    /** Shows the stored count to the app's listeners and on the launcher icon. */
    inner class BadgeManager {
        fun updateBadge(context: Context) {
            BadgerUtils.getInstance().setUnReadCount(unreadCount).show(context)
        }
    }

    companion object {
        private val instance = RedDotCounter()

        @JvmStatic
        fun getInstance(): RedDotCounter = instance

        @JvmStatic
        fun obtain(): RedDotCounter = instance
    }
}
