package unnamed

import android.content.Context
import com.alibaba.android.vlayout.DelegateAdapter
import com.fenlarex.homepage.adapter.HomeBannerAdapter
import com.fenlarex.homepage.adapter.HomeDfBannerAdapter
import com.fenlarex.homepage.adapter.HomeZxBannerAdapter
import com.fenlarex.homepage.entites.HomeFloorContent

/**
 * Builds the adapter of one floor of the native home page from its key, or, for a customized
 * floor, from its template_type. No code in the app names the floor keys; they are taken from the
 * names of the floors' layouts (layout_home_default_<key>_item, layout_home_message).
 */
object HomeFloorFactory {

    /** 热门商城: market apps and acts, then the nested voucher floor. */
    const val KEY_MARKET = "default_market"
    /** 健康生活 */
    const val KEY_HEALTH = "default_health"
    /** 组织活力: the praise list, an act and the workplace apps. */
    const val KEY_WORKPLACE = "default_workplace"
    /** 优质职场_员工关怀 */
    const val KEY_HIGH_QUALITY_WORKPLACE = "default_high_quality_workplace"
    /** 代金券_随心选购 */
    const val KEY_ECARDS = "default_ecards"
    /** 品牌旗舰_畅享好物 */
    const val KEY_BRAND_RECOMMENDATION = "default_brand_recommendation"
    /** 企业专享_员工特权 */
    const val KEY_EMPLOYEE_PRIVILEGES = "default_employee_privileges"
    /** 扶贫商城 */
    const val KEY_POVERTY_ALLEVIATION_MARKET = "default_poverty_alleviation_market"
    /** 消息通知: the unread badge and the message summaries (layout_home_message). */
    const val KEY_MESSAGE = "default_message"
    /** 顶部轮播: drawn as the Zx template draws it on that template, else as the Df template does. */
    const val KEY_TOP_BANNERS = "top_banners"
    /** 腰封广告 and 底部广告: the banner floor both share (layout_home_banners_item). */
    const val KEY_MIDDLE_BANNERS = "middle_banners"
    const val KEY_BOTTOM_BANNERS = "bottom_banners"

    /** Template types of a customized floor (as in CustomizedTemplate). */
    private const val TEMPLATE_LEFT_ONE_RIGHT_TWO = 2
    private const val TEMPLATE_LEFT_TWO_RIGHT_ONE = 3
    private const val TEMPLATE_TOP_TWO_DOWN_THREE = 4

    /**
     * Returns null for a floor without data or one no adapter renders; the presenter then leaves
     * it out.
     */
    @JvmStatic
    fun createFloor(
        context: Context,
        view: BaseView,
        homeFloorContent: HomeFloorContent
    ): DelegateAdapter.Adapter<*>? {
        if (!homeFloorContent.isValidFloor) {
            return null
        }
        val trackHelper = view.trackHelper
        return when (homeFloorContent.key) {
            KEY_MARKET -> MarketFloorAdapter(context, trackHelper, homeFloorContent)
            KEY_HEALTH -> HomeHealthFloorAdapter(context, trackHelper, homeFloorContent)
            KEY_WORKPLACE -> HomeWorkplaceFloorAdapter(context, trackHelper, homeFloorContent)
            KEY_HIGH_QUALITY_WORKPLACE -> valuesFloor(homeFloorContent) {
                HomeHighQualityWorkplaceFloorAdapter(context, trackHelper, homeFloorContent)
            }
            KEY_ECARDS -> valuesFloor(homeFloorContent) {
                HomeEcardsFloorAdapter(context, trackHelper, homeFloorContent)
            }
            KEY_BRAND_RECOMMENDATION -> valuesFloor(homeFloorContent) {
                HomeBrandRecommendationFloorAdapter(context, trackHelper, homeFloorContent)
            }
            KEY_EMPLOYEE_PRIVILEGES -> HomeEmployeePrivilegesFloorAdapter(context, trackHelper, homeFloorContent)
            KEY_POVERTY_ALLEVIATION_MARKET -> valuesFloor(homeFloorContent) {
                FloorAdapter(context, trackHelper, homeFloorContent)
            }
            KEY_MESSAGE -> valuesFloor(homeFloorContent) {
                HomeMessageFloorAdapter(context, trackHelper, homeFloorContent)
            }
            KEY_TOP_BANNERS -> valuesFloor(homeFloorContent) {
                if (view is HomePageContract.ZxView) HomeZxBannerAdapter(context, trackHelper, homeFloorContent)
                else HomeDfBannerAdapter(context, trackHelper, homeFloorContent)
            }
            KEY_MIDDLE_BANNERS, KEY_BOTTOM_BANNERS -> valuesFloor(homeFloorContent) {
                HomeBannerAdapter(context, trackHelper, homeFloorContent, view.lifecycleDelegate)
            }
            else -> createCustomizedFloor(context, trackHelper, homeFloorContent)
        }
    }

    private fun createCustomizedFloor(
        context: Context,
        trackHelper: TrackEventListener,
        content: HomeFloorContent
    ): DelegateAdapter.Adapter<*>? {
        if (content.values.isNullOrEmpty()) {
            return null
        }
        return when {
            content.templateType == TEMPLATE_LEFT_ONE_RIGHT_TWO -> HomeLeftOneRightTwoFloorAdapter(context, trackHelper, content)
            content.templateType == TEMPLATE_LEFT_TWO_RIGHT_ONE -> HomeLeftTwoRightOneFloorAdapter(context, trackHelper, content)
            content.templateType == TEMPLATE_TOP_TWO_DOWN_THREE -> HomeTopTwoBottomThreeFloorAdapter(context, trackHelper, content)
            content.useSingleCols() -> HomeCustomizedGridFloorAdapter(context, trackHelper, content, 1)
            content.useTwoCols() -> HomeCustomizedGridFloorAdapter(context, trackHelper, content, 2)
            content.useThreeCols() -> HomeCustomizedGridFloorAdapter(context, trackHelper, content, 3)
            else -> null
        }
    }

    /**
     * These adapters read values without a null check, and most size their cells from the first
     * value, so they need at least one.
     */
    private inline fun valuesFloor(
        content: HomeFloorContent,
        create: () -> DelegateAdapter.Adapter<*>
    ): DelegateAdapter.Adapter<*>? = if (content.values.isNullOrEmpty()) null else create()
}
