package unnamed

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Dates of the step counter, in the phone's time zone.
 */
object DateUtil {

    /** Today as yyyy-MM-dd. */
    @JvmStatic
    fun currentDate(): String = formatTime(System.currentTimeMillis(), "yyyy-MM-dd")

    @JvmStatic
    fun formatTime(millis: Long, pattern: String): String =
        SimpleDateFormat(pattern, Locale.getDefault()).format(Date(millis))

    /** The time text in pattern as milliseconds; 0 when it does not parse. */
    @JvmStatic
    fun parseTime(time: String, pattern: String): Long = try {
        SimpleDateFormat(pattern, Locale.getDefault()).parse(time)?.time ?: 0L
    } catch (e: ParseException) {
        0L
    }
}
