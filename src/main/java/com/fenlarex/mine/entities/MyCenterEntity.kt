/*
 * Holds the Gson-mapped data for the personal center screen and turns parts of it into display
 * decisions. Every server field is nullable because any key may be missing. The computed
 * properties fold those nulls into plain booleans, so the screen can test visibility without its
 * own null checks. getOaManagers builds the management entries on each call from managerLinkUrl
 * and enterpriseMeal, using localized strings from the given Context. The nested types mirror the
 * JSON sub-objects, and two of them carry a fixed adapterType for list rendering.
 */
package com.fenlarex.mine.entities

import android.content.Context
import android.text.TextUtils
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.fenlarex.R

/**
 * Keeps the class and its fields from being removed or renamed by code shrinking, so Gson can
 * still fill them by reflection.
 */
@Keep
data class MyCenterEntity(
    /*"manager_link_url"*/
    @SerializedName("manager_link_url") val managerLinkUrl: String?,
    /*"biz_trip_link_url" //出差*/
    @SerializedName("biz_trip_link_url") val bizTripLinkUrl: String?,
    /*"tryout_introduce_url" //试玩介绍*/
    @SerializedName("tryout_introduce_url") val tryoutIntroduceUrl: String?,
    /*"is_foot_print_show" //是否显示足迹 1/null 显示 2隐藏*/
    @SerializedName("is_foot_print_show") val isFootprintShow: Int?,
    /*鼓励金 (新鼓励金)*/
    @SerializedName("encourage") val encourages: Encourages? = null,
    /*资产*/
    var assets: ArrayList<AssetEntity>? = null,
    /* 卡包 */
    @SerializedName("card_package") var cardPackage: ArrayList<CardsEntity>? = null,
    /*我的惊喜*/
    var privileges: ArrayList<MinePrivilegesEntity>? = null,
    /*我的服务*/
    var services: ArrayList<MineServiceEntity>? = null,
    /*我的照片*/
    @SerializedName("banners") val banners: ArrayList<GiveIntegralEntity.Banner>?,
    /*资产名称*/
    @SerializedName("assets_title") var assetsTitle: String?,
    /*问卷入口图片*/
    @SerializedName("app_survey_entry_image") val appSurveyEntryImage: String? = null,
    /*问卷入口链接*/
    @SerializedName("app_survey_entry_url") val appSurveyEntryUrl: String? = null,
    /*opa管理*/
    private val oaManagers: ArrayList<OaManager>? = null,
    /*健康*/
    @SerializedName("health") val health: Health? = null,
    @SerializedName("enterprise_meal") val enterpriseMeal: EnterpriseMeal? = null,
    @SerializedName("sign_entry") val signEntry: SignEntry? = null,
    @SerializedName("my_blessing_url") val myBlessingUrl: String? = null,
    /*客户服务网页*/
    @SerializedName("customer_service_url") val customerServiceUrl: String? = null,
    /*货币聚合列表*/
    @SerializedName("aggregations") var aggregations: ArrayList<Aggregation>? = null,
    /*退款单数*/
    @SerializedName("order_refund_number") var orderRefundNumber: Int? = null
    ) {

    //     用于展示的首页数据
    fun getOaManagers(context: Context): ArrayList<OaManager> {
            // A new list is built on each call, so changes made by the caller never reach this
            // entity. The order is fixed: the workbench entry comes first, then the meal entry. If
            // both sources are absent, the result is an empty list.
            val oaManagers = arrayListOf<OaManager>()
            // TextUtils.isEmpty treats both null and "" as empty, so the workbench entry appears
            // only when the URL has text. Its title and subtitle always come from local resources,
            // not from the server.
            if (!TextUtils.isEmpty(managerLinkUrl)) {//管理入口相关的文案需要写死
                oaManagers.add(
                    OaManager(
                        context.getString(R.string.string_management_workbench),
                        context.getString(R.string.string_visible_only_to_administrators),
                        managerLinkUrl,
                        context.getString(R.string.string_entry)
                    )
                )
            }
            // The meal entry is added whenever the object exists, even if its title or link is
            // null. Only the entry label is local; the other text is passed through from the
            // server.
            if (enterpriseMeal != null) {
                oaManagers.add(
                    OaManager(
                        enterpriseMeal.title,
                        enterpriseMeal.subtitle,
                        enterpriseMeal.linkUrl,
                        context.getString(R.string.string_entry)
                    )
                )
            }
            return oaManagers
        }

    // Only the value 2 hides the footprint section. For example, null gives false and 1 gives
    // false, so the section is shown in both cases.
    val isFootprintHide: Boolean
        get() = isFootprintShow != null && isFootprintShow == 2


    val isShowHealth: Boolean
        get() {
            if (health != null) {
                // A non-empty app list is enough to show the section. The more-link is checked
                // only when the list is null or empty.
                if (health.apps != null && health.apps.isNotEmpty()) {
                    return true
                } else {
                    val moreLinkUrl = health.moreLinkUrl
                    // For example, apps = [] with moreLinkUrl = "x" gives true, while apps = null
                    // with moreLinkUrl = "" gives false.
                    return moreLinkUrl != null && moreLinkUrl.isNotEmpty()
                }
            }
            return false
        }

    val isShowSignEntry: Boolean
        get() {
            if (signEntry != null) {
                // The sign entry needs both a non-empty image and a non-empty link. If either one
                // is null or empty, the result is false.
                if (signEntry.imageUrl != null && signEntry.imageUrl.isNotEmpty()) {
                    if (signEntry.linkUrl != null && signEntry.linkUrl.isNotEmpty()) {
                        return true
                    }
                }
            }
            return false
        }

    val isShowSurveyEntry: Boolean
        get() {
            // The survey entry follows the same rule: both the image and the URL must be
            // non-empty.
            if (appSurveyEntryImage != null && appSurveyEntryImage.isNotEmpty()) {
                if (appSurveyEntryUrl != null && appSurveyEntryUrl.isNotEmpty()) {
                    return true
                }
            }
            return false
        }


    data class Encourages(
        /*鼓励金标题*/
         @SerializedName("title") val title: String?,
         /*鼓励金图案*/
         @SerializedName("icon_image") val iconImage: String?,
         /*鼓励金链接*/
         @SerializedName("link_url") val linkUrl: String?,
         /*鼓励金类型列表*/
         @SerializedName("items") val items: ArrayList<Encourage>?

){
        /**
         * adapterType is not read from the JSON. Each item gets the constant 4016, which differs
         * from App's 4014.
         */
        data class Encourage(
            /*鼓励金类型标题*/
             @SerializedName("title") val title: String? = null,
             /*鼓励金类型子标题*/
             @SerializedName("subtitle") val subtitle: String? = null,
              /*鼓励金类型链接*/
              @SerializedName("link_url") val linkUrl: String? = null,
                val adapterType: Int = 4016
        )
    }

    data class EnterpriseMeal(
        @SerializedName("title") val title: String?,
        @SerializedName("sub_title") val subtitle: String?,
        @SerializedName("link_url") val linkUrl: String?
    )

    data class Health(
        @SerializedName("more_link_url") val moreLinkUrl: String?,//更多入口
        @SerializedName("apps") val apps: ArrayList<App>?//应用
) {

        data class App(
            @SerializedName("id")  val id: String? = null,//id
            @SerializedName("title")   val title: String? = null,//标题
            @SerializedName("icon")   val icon: String? = null,//icon
            @SerializedName("link_url")    val linkUrl: String? = null,//app跳转链接
            @SerializedName("sort")   val sort: Int? = null,//1 我的问诊 2就诊人管理 3 健康权益
            val adapterType: Int = 4014//首页渲染的时候需要
        ) {
            /**
             * Maps the numeric sort code to a fixed label. Any other value, including null, gives
             * an empty string.
             */
            val trackName: String
                get() = when (sort) {
                    1 -> "我的问诊"
                    2 -> "就诊人管理"
                    3 -> "健康权益"
                    else -> ""
                }
        }
    }

    // The same shape serves two uses: server JSON and the entries that getOaManagers builds
    // locally. entryStr holds the label for the entry button.
    data class OaManager(
        @SerializedName("title") val title: String?,
        @SerializedName("subtitle") val subtitle: String?,
        @SerializedName("link_url") val linkUrl: String?,
        @SerializedName("entry_str") val entryStr: String?
    )

    // One item of the currency aggregation list. It has only a title, an icon and a link target.
    data class Aggregation(
        @SerializedName("title") val title: String?, /*标题*/
        @SerializedName("icon") val icon: String?, /*icon*/
        @SerializedName("link_url") val linkUrl: String? /*跳转URL*/
    )
}
