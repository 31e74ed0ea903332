/*
 * Gson-mapped asset entry that pairs the asset_code and asset_name JSON fields; @Keep keeps the
 * class for reflection-based parsing.
 */
package com.fenlarex.mine.entities.resp

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class AssertDetailEntity(
    @SerializedName("asset_code")
    val assetCode: String,

    @SerializedName("asset_name")
    val assetName: String
)
