package com.fenlarex.jalvitro.utils

import android.content.Context
import android.content.res.Resources
import com.fenlarex.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Dates as the lists show them (deal records, messages, transfers).
 */
class DateTimeUtil {

    companion object {

        const val DEFAULT_FORMAT = "yyyy-MM-dd HH:mm:ss"

        /**
         * [time] (ms, default now) in [format] (default yyyy-MM-dd HH:mm:ss).
         */
        @JvmStatic
        fun formatDate(time: Long = System.currentTimeMillis(), format: String = DEFAULT_FORMAT): String =
            SimpleDateFormat(format, Locale.CHINA).format(Date(time))

        /** The same as [formatDate], for callers that name the pattern. */
        @JvmStatic
        fun formatDate(pattern: String, time: Long = System.currentTimeMillis()): String =
            formatDate(time, pattern)

        private fun calendar(time: Long): Calendar = Calendar.getInstance().apply { timeInMillis = time }

        @JvmStatic
        fun isThisYear(time: Long): Boolean =
            calendar(time).get(Calendar.YEAR) == calendar(System.currentTimeMillis()).get(Calendar.YEAR)

        @JvmStatic
        fun isSameMonth(time1: Long, time2: Long): Boolean {
            val c1 = calendar(time1)
            val c2 = calendar(time2)
            return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR) && c1.get(Calendar.MONTH) == c2.get(Calendar.MONTH)
        }

        @JvmStatic
        fun isCurrentMonth(time: Long): Boolean = isSameMonth(time, System.currentTimeMillis())

        /**
         * The month header of a record list: 本月 for the current month, the month alone within this
         * year, otherwise year and month.
         */
        @JvmStatic
        fun getMonthOfRecord(resources: Resources, time: Long): String = when {
            isCurrentMonth(time) -> resources.getString(R.string.common_this_month)
            isThisYear(time) -> formatDate(time, resources.getString(R.string.common_format_month))
            else -> formatDate(time, resources.getString(R.string.common_format_year_month))
        }

        /**
         * The time of a message: HH:mm today, 昨天 HH:mm yesterday, MM-dd this year, else yyyy-MM-dd.
         */
        @JvmStatic
        fun optionMessageDate(context: Context, time: Long): String {
            val now = calendar(System.currentTimeMillis())
            val then = calendar(time)
            val sameYear = now.get(Calendar.YEAR) == then.get(Calendar.YEAR)
            val dayDiff = now.get(Calendar.DAY_OF_YEAR) - then.get(Calendar.DAY_OF_YEAR)
            return when {
                sameYear && dayDiff == 0 -> formatDate(time, "HH:mm")
                sameYear && dayDiff == 1 -> context.getString(R.string.common_yesterday) + " " + formatDate(time, "HH:mm")
                sameYear -> formatDate(time, "MM-dd")
                else -> formatDate(time, "yyyy-MM-dd")
            }
        }
    }
}
