/*
 * Holds one app's deduction detail as Gson maps it from JSON, including the app's asset list. The
 * class answers two questions about that list: whether it has enough entries to show, and which
 * asset name matches a given code.
 */
package com.fenlarex.mine.entities.resp

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.fenlarex.jalvitro.utils.CollectionUtils

@Keep
data class DeductionDetailAppInfo(

    @SerializedName("icon_url")
    val iconUrl: String,

    @SerializedName("app_id")
    val appId: String,

    @SerializedName("app_name")
    val appName: String,

    @SerializedName("start_time")
    val startTime: String,

    @SerializedName("service_content")
    val serviceContent: String,

    @SerializedName("select_assert")
    val selectAssertCode: String,

    @SerializedName("agreement_url")
    val agreementUrl: String,

    @SerializedName("asset_info_list")
    val assetInfoList: ArrayList<AssertDetailEntity>
) {
    /**
     * The list shows only when there is a real choice. One asset or an empty list returns false.
     */
    fun canShowList(): Boolean {
        return assetInfoList.size > 1
    }

    fun getSelectAssetNameByCode(assetCode: String): String {
        var selectAssetName = ""
        // Scans the list in order and stops at the first entry whose assetCode equals the
        // argument. An empty list or no match leaves the empty-string default.
        if (!CollectionUtils.isEmpty(assetInfoList)) {
            for (i in assetInfoList.indices) {
                if (assetCode == assetInfoList[i].assetCode) {
                    selectAssetName = assetInfoList[i].assetName
                    break
                }
            }
        }
        return selectAssetName
    }
}
