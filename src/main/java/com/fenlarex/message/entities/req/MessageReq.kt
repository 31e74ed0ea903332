/*
 * Paging request for one message category, with Gson writing categoryCode and sinceId under
 * snake_case keys.
 */
package com.fenlarex.message.entities.req

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class MessageReq(
    @SerializedName("category_code")
    var categoryCode: String,
    @SerializedName("since_id")
    var sinceId: Int = -1,
    var count: Int = 20
) : Serializable
