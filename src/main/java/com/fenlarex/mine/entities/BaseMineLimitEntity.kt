/*
 * Carries a limit summary parsed from JSON and adds two read-only views: a reminder string that is
 * never null, and a Boolean for the limit-to-point flag. It is Serializable so it can be stored or
 * passed as one object, and open so other classes can extend it.
 */
package com.fenlarex.mine.entities

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.ArrayList

open class BaseMineLimitEntity(
    var title: String,
    var amount: String,
    @SerializedName("is_supported_limit_to_point")
    var isSupportedLimitToPoint: Int,             //1表示额度和积分可互转
    var banners: ArrayList<GiveIntegralEntity.Banner>? = null,
    var apps: ArrayList<ValueEntity>? = null,
    @SerializedName("use_desc_url")
    var useDescUrl: String? = "",
    @SerializedName("exchange_url")
    var exchangeUrl: String? = "",
    @SerializedName("details_url")
    var detailsUrl: String? = "",
    @SerializedName("bg_image_url")
    var bgImageUrl: String? = "",
    @SerializedName("fee_summary_url")
    var feeSummaryUrl : String? = "",
) : Serializable {

    /**
     * Kept private and nullable because the JSON key may be missing, so callers read
     * dueReminderStr instead of this field.
     */
    @SerializedName("due_reminder_str")
    private var dueReminder: String? = null

    /**
     * The due reminder text; "" when the response has none.
     */
    val dueReminderStr: String
        get() = dueReminder ?: ""

    val isSupportLimit2Point: Boolean
        get() {
            // Only exactly 1 counts as supported; 0, 2 or any other value gives false.
            return isSupportedLimitToPoint == 1
        }
}
