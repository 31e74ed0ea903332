package com.fenlarex.mine.entities.req

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * data class for AssetsDetailsReq
 */
@Keep
data class AssetsDetailsReq(
        @SerializedName("asset_type")
        var assetType:Int,
        @SerializedName("asset_id")
        var assetId:Int? = 1,
        @SerializedName("page_no")
        var pageNo:Int? = 1,
        @SerializedName("page_size")
        var pageSize:Int? = 20,
        var status:Int? = 0)
