package unnamed

import android.content.Context
import com.fenlarex.jalvitro.utils.SpUtilsForUser

/**
 * Red-dot state of the home app cells, kept per user: apps whose "new" dot was tapped away, and
 * the timestamp of the last look at the "more" cell (a dot shows there only for a newer ts).
 */
object ItemStateManager {

    private const val KEY_READ_APPS = "key_home_apps_read_ids"
    private const val KEY_MORE_READ_TS = "key_home_apps_more_read_ts"

    /** The ts of the "more" cell the user last opened; 0 when never. */
    @JvmStatic
    fun readTimestamp(context: Context?): Long =
        SpUtilsForUser.getLong(context, KEY_MORE_READ_TS, 0L)

    @JvmStatic
    fun markRead(context: Context?, ts: Long) {
        SpUtilsForUser.putLong(context, KEY_MORE_READ_TS, ts, true)
    }

    @JvmStatic
    fun markReadByTimestamp(context: Context?, ts: Long) = markRead(context, ts)

    /** Whether the app's dot was already tapped away. */
    @JvmStatic
    fun isMarked(context: Context?, appId: Int): Boolean = readIds(context).contains(appId.toString())

    /** Remembers that the app's dot was tapped away, then runs onHidden. */
    @JvmStatic
    fun hideRedIcon(context: Context?, appId: Int, onHidden: () -> Unit) {
        val ids = readIds(context)
        if (ids.add(appId.toString())) {
            SpUtilsForUser.putString(context, KEY_READ_APPS, ids.joinToString(","), true)
        }
        onHidden()
    }

    @JvmStatic
    fun markReadByAppId(context: Context?, appId: Int, onHidden: () -> Unit) =
        hideRedIcon(context, appId, onHidden)

    private fun readIds(context: Context?): MutableSet<String> =
        SpUtilsForUser.getString(context, KEY_READ_APPS, "")
            .split(",").filter { it.isNotEmpty() }.toMutableSet()
}
