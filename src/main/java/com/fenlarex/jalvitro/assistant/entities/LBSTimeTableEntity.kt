/*
 * Gson-mapped time table: a nullable list of start and end time pairs, each kept as nullable,
 * unparsed strings.
 */
package com.fenlarex.jalvitro.assistant.entities

import com.google.gson.annotations.SerializedName

data class LBSTimeTableEntity(
    @SerializedName("time_table") val timeTable: ArrayList<Times>?
) {
    data class Times(
        @SerializedName("start_time") val startTime: String?,
        @SerializedName("end_time") val endTime: String?
    )
}
