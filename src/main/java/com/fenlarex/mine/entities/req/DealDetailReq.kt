package com.fenlarex.mine.entities.req

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * data class for DealDetailReq
 */
@Keep
data class DealDetailReq(
        val id:Int,
        @SerializedName("asset_type")
        val assetType:Int
)
