/*
 * Gson-mapped description of one app in the direct-debit list: its icon URL, name, id, protocol
 * number, config key and content text.
 */
package com.fenlarex.mine.entities.resp

import com.google.gson.annotations.SerializedName

class AutoDeductionAppListDetailEntity(
    @SerializedName("icon_url")
    val iconUrl: String,

    @SerializedName("app_name")
    val appName: String,

    @SerializedName("app_id")
    val appId: String,

    @SerializedName("protocol_number")
    val protocolNumber: String,

    @SerializedName("config_key")
    val configKey: String,

    val content: String
)
