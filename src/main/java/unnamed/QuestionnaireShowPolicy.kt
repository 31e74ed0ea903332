package unnamed

import android.content.Context
import com.fenlarex.jalvitro.utils.DateTimeUtil
import com.fenlarex.jalvitro.utils.SpUtilsForUser

object QuestionnaireShowPolicy {

    private const val KEY_SHOW_COUNT = "questionnaire_show_count"
    private const val MAX_SHOW_COUNT = 3
    private const val MIN_INTERVAL_MS = 60 * 60 * 1000L // 1小时

    fun shouldShowQuestionnaire(context: Context): Boolean {
        val showCount = getShowCount(context)
        val lastShowTime = SpUtilsForUser.getLong(context, buildShowTimeKey(), 0L)
        val now = System.currentTimeMillis()
        // Both conditions must hold: more than an hour since the last show, and fewer than three
        // shows. The count starts again in a month with no show time yet.
        return now - lastShowTime > MIN_INTERVAL_MS && showCount < MAX_SHOW_COUNT
    }

    fun recordShown(context: Context) {
        val showCount = getShowCount(context)
        SpUtilsForUser.putLong(context, buildShowTimeKey(), System.currentTimeMillis(), true)
        SpUtilsForUser.putInt(context, KEY_SHOW_COUNT, showCount + 1, true)
    }

    /** The shows of this month: none while the month has no show time. */
    private fun getShowCount(context: Context): Int {
        if (SpUtilsForUser.getLong(context, buildShowTimeKey(), 0L) == 0L) return 0
        return SpUtilsForUser.getInt(context, KEY_SHOW_COUNT, 0)
    }

    /**
     * The key holds the year and month, so the time reads as 0 in a new month and the interval
     * check passes.
     */
    private fun buildShowTimeKey(): String {
        return "questionnaire_show_time_${DateTimeUtil.formatDate(pattern = "yyyy_MM")}"
    }
}
