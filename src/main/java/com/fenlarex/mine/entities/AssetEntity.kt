/*
 * Describes one asset entry that Gson reads from JSON. @SerializedName maps the snake_case keys,
 * and @Keep stops the shrinker from renaming the fields those keys rely on.
 */
package com.fenlarex.mine.entities

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AssetEntity(
    @SerializedName("asset_id")
    var assetId: Int? = 0,
    var title: String?,
    var balance: String?,
    @SerializedName("link_url")
    var linkUrl: String?,
    var icon: String?,
    var type: Int = 0,
    @SerializedName("asset_type")
    var assetType: Int = 0,
    @SerializedName("available_count")
    var availableCount: Int = 0,
    @SerializedName("has_expiring_soon")
    var hasExpiringSoon: Int? = null,
    var adapterType: Int = 4002
) {

    /**
     * Named integer codes for asset kinds, each value distinct, so callers can compare codes
     * without bare literals.
     */
    companion object {
        const val TYPE_COUPON = 3

        const val TYPE_POINT = 1

        const val TYPE_LIMIT = 2

        const val TYPE_MONEY = 4

        const val TYPE_THIRD = 5
    }
}
