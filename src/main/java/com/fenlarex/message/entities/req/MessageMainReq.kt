/*
 * Gson-serialized paging request whose since_id defaults to -1 and count to 20.
 */
package com.fenlarex.message.entities.req

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class MessageMainReq(
    @SerializedName("since_id")
    var sinceId: Long = -1,
    var count: Int = 20
) : Serializable
