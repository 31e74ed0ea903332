/*
 * Holds a server response mapped by Gson field names. It holds link URLs, encourage and health
 * sections, assets, card package, privileges, services, banners and survey entry data. Helper
 * methods turn the nullable raw fields into display decisions: getOaManagers builds approval
 * entries from two URLs with text taken from a Context, and the boolean checks decide whether
 * footprint, health and survey sections appear. Nested data classes model each section, and no
 * state is shared beyond the constructor values.
 */
package com.fenlarex.mine.entities

import android.content.Context
import android.text.TextUtils
import androidx.annotation.Keep
import com.fenlarex.R
import com.google.gson.annotations.SerializedName

/**
 *<pre>
 *     desc  : 用户信息
 *</pre>
 */

@Keep
data class UserInfoEntity(
    @SerializedName("manager_link_url")
    val managerLinkUrl: String?,
    @SerializedName("biz_trip_link_url")
    val bizTripLinkUrl: String?,
    @SerializedName("tryout_introduce_url")
    val tryoutIntroduceUrl: String?,
    @SerializedName("is_foot_print_show")
    val isFootprintShow: Int?,
    @SerializedName("encourage")
    var encourages: Encourages? = null,
    var assets: ArrayList<AssetEntity>? = null, //资产信息
    @SerializedName("card_package")
    var cardPackage: ArrayList<CardsEntity>? = null, //卡包数据
    var privileges: ArrayList<MinePrivilegesEntity>? = null,
    var services: ArrayList<MineServiceEntity>? = null,
    @SerializedName("banners")
    var banners: ArrayList<GiveIntegralEntity.Banner>?,
    @SerializedName("assets_title")
    var assetsTitle: String?,
    @SerializedName("app_survey_entry_image")
    val appSurveyEntryImage: String? = null,
    @SerializedName("app_survey_entry_url")
    val appSurveyEntryUrl: String? = null,
    private val oaManagers: ArrayList<OaManager>? = null,
    @SerializedName("health")
    val health: Health? = null
) {

    /**
     * OA管理的任务
     */
    fun getOaManagers(context: Context): ArrayList<OaManager> {
        // Builds a new list on every call, so the result is never null but may be empty. It holds
        // at most two entries, with the managerLinkUrl entry always before the bizTripLinkUrl
        // entry.
        return arrayListOf<OaManager>().apply {
            //请假审批
            if (!TextUtils.isEmpty(managerLinkUrl)) {
                // TextUtils.isEmpty is true for both null and "", so an entry is added only when
                // the URL has at least one character.
                add(
                    OaManager(
                        context.getString(R.string.bg_oa_leaves),
                        context.getString(R.string.user_center_oa_leaves),
                        managerLinkUrl,
                        context.getString(R.string.bg_btn_to_see)
                    )
                )
            }

            //出差审批
            if (!TextUtils.isEmpty(bizTripLinkUrl)) {
                // Same test as above for bizTripLinkUrl. Both entries reuse the same button text
                // resource.
                add(
                    OaManager(
                        context.getString(R.string.bg_oa_expent),
                        context.getString(R.string.user_center_oa_expent),
                        bizTripLinkUrl,
                        context.getString(R.string.bg_btn_to_see)
                    )
                )
            }

        }
    }


    data class Encourages(
        @SerializedName("title")
        val title: String?,
        @SerializedName("icon_image")
        val iconImage: String?,
        @SerializedName("link_url")
        val linkUrl: String?,
        @SerializedName("items")
        val items: ArrayList<Encourage>?
    ) {
        /**
         * adapterType carries no SerializedName, and its default of 1101 equals TYPE_OF_ITEM in
         * the companion object.
         */
        data class Encourage(
            @SerializedName("title")
            val title: String?,
            @SerializedName("subtitle")
            val subtitle: String?,
            @SerializedName("link_url")
            val linkUrl: String?,
            val adapterType: Int = 1101
        )
    }


    /**
     * OA管理
     */

    data class OaManager(
        @SerializedName("title")
        val title: String?,
        @SerializedName("subtitle")
        val subtitle: String?,
        @SerializedName("link_url")
        val linkUrl: String?,
        @SerializedName("entry_str")
        val entryStr: String?
    )

    /**
     * Only the value 2 hides the footprint. Null, 1 or any other number leaves it shown.
     */
    fun isFootprintHide(): Boolean = isFootprintShow != null && isFootprintShow == 2

    data class Health(
        @SerializedName("more_link_url")
        val moreLinkUrl: String?,
        @SerializedName("apps")
        val apps: ArrayList<App>?
    ) {
        /**
         * adapterType defaults to 4014 unless a value is supplied.
         */
        data class App(
            @SerializedName("id")
            val id: String?,
            @SerializedName("title")
            val title: String?,
            @SerializedName("icon")
            val icon: String?,
            @SerializedName("link_url")
            val linkUrl: String?,
            @SerializedName("sort")
            val sort: Int?,
            val adapterType: Int = 4014,
        ) {
            /**
             * Maps sort values 1, 2 and 3 to fixed tracking labels. Any other value, null
             * included, yields an empty string.
             */
            fun getTrackName(): String {
                return when (sort) {
                    1 -> "我的问诊"
                    2 -> "就诊人管理"
                    3 -> "健康权益"
                    else -> ""
                }
            }
        }
    }

    fun isShowHealth(): Boolean {
        // Elvis binds tighter than >, so a null moreLinkUrl counts as length 0. For example, empty
        // apps with moreLinkUrl "" gives false, while a null apps list with moreLinkUrl "x" gives
        // true.
        return health != null && (!(health.apps.isNullOrEmpty()) || (health.moreLinkUrl?.length ?: 0 > 0))
    }

    fun isShowSurveyEntry(): Boolean {
        // Both the image and the URL must be non-null and non-empty. Having only one of them hides
        // the entry.
        return !appSurveyEntryImage.isNullOrEmpty() && !appSurveyEntryUrl.isNullOrEmpty()
    }

    companion object {
        /**
         * Same value as the default adapterType of Encourage.
         */
        const val TYPE_OF_ITEM  = 1101
        const val TYPE_OF_ITEM_ALL  = 1102
    }
}
