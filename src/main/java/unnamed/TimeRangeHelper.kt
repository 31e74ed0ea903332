/*
 * Keeps the last known location in memory and limits location requests to once per 24 hours
 * through a stored timestamp. It also checks whether the current clock time falls inside any saved
 * time window. The windows are a JSON table in user preferences, written by saveTimeTable.
 * isInTimePool parses that table and tests each entry with isInTimeRange, which compares HH:mm:ss
 * strings as seconds since midnight.
 */
package unnamed

import android.content.Context
import com.fenlarex.jalvitro.assistant.entities.LBSTimeTableEntity
import com.fenlarex.jalvitro.utils.DateTimeUtil
import com.fenlarex.jalvitro.utils.SpUtilsForGive
import com.fenlarex.jalvitro.utils.SpUtilsForUser

object TimeRangeHelper {
    var latitude = 0.0
        private set
    var longitude = 0.0
        private set

    var cityCode: String = ""
        private set
    var cityName: String = ""
        private set

    //24小时
    fun shouldRequestLocation(context: Context): Boolean {
        val pastTime =
            System.currentTimeMillis() - SpUtilsForGive.getLong(context, "key_ask_time_of_request_location", 0)

        // 24 * 60 * 60 * 1000 = 86,400,000 ms. With no stored time, the default of 0 makes the gap
        // huge, so the first call returns true.
        return pastTime >= 24 * 60 * 60 * 1000
    }


    //当前时间是否在指定的区间之内
    fun isInTimeRange(currentTime: String?, startTime: String?, endTime: String?): Boolean {
        val currentTimeParts = parseTime(currentTime)
        val startTimeParts = parseTime(startTime)
        val endTimeParts = parseTime(endTime)

        return if (currentTimeParts != null && startTimeParts != null && endTimeParts != null) {
            val currentTimeSeconds = toSeconds(currentTimeParts)
            val startTimeSeconds = toSeconds(startTimeParts)
            val endTimeSeconds = toSeconds(endTimeParts)
            // Start is inclusive and end exclusive, so 08:00:00 to 12:00:00 includes 08:00:00 but
            // not 12:00:00. A window whose end is before its start, such as 22:00:00 to 02:00:00,
            // never matches.
            currentTimeSeconds >= startTimeSeconds && currentTimeSeconds < endTimeSeconds
        } else {
            false
        }
    }

    private fun parseTime(time: String?): Triple<Int, Int, Int>? {
        val parts = time?.split(":")
        return if (parts?.size == 3) {
            // Only strings with exactly three colon-separated parts parse, and a non-numeric part
            // counts as 0, so "aa:30:00" becomes 0:30:00.
            val hours = parts[0].toIntOrNull() ?: 0
            val minutes = parts[1].toIntOrNull() ?: 0
            val seconds = parts[2].toIntOrNull() ?: 0
            Triple(hours, minutes, seconds)
        } else {
            null
        }
    }

    private fun toSeconds(time: Triple<Int, Int, Int>): Long {
        return time.first * 3600L + time.second * 60L + time.third
    }

    fun setLocation(longitude: Double, latitude: Double, cityCode: String, city: String) {
        this.longitude = longitude
        this.latitude = latitude
        this.cityCode = cityCode
        this.cityName = city
    }

    fun invokeLocation(callback: Function4<Double, Double,String, String, Unit>) {
        callback.invoke(longitude, latitude, cityCode, cityName)
    }

    fun hasLocation(): Boolean {
        // Zero coordinates, the initial values, count as no location; so do negative latitudes or
        // longitudes.
        return longitude > 0 && latitude > 0
    }

    fun isInTimePool(context: Context):Boolean{
        val timeTable = loadTimeTable(context)
        val currentTime = DateTimeUtil.formatDate(format = "HH:mm:ss")
        timeTable?.timeTable?.forEach {
            if(isInTimeRange(currentTime,it.startTime,it.endTime)){
                return true
            }
        }
        return false
    }

    private fun loadTimeTable(context: Context): LBSTimeTableEntity {
        val json = SpUtilsForUser.getString(context, "key_time_pool_name", "")
        return GsonUtils.fromJson(json, LBSTimeTableEntity::class.java) ?: LBSTimeTableEntity(null)
    }

    fun saveLocationRequestTime(context: Context) {
       SpUtilsForGive.putLong(context, "key_ask_time_of_request_location", System.currentTimeMillis())
    }

    fun saveTimeTable(context: Context, times: LBSTimeTableEntity) {
        val list = times.timeTable
        // A null or empty table is not stored, so any earlier table stays in place.
        if (list?.isNotEmpty() == true) {
            SpUtilsForUser.putString(context, "key_time_pool_name", GsonUtils.toJson(times))
        }
    }
}
