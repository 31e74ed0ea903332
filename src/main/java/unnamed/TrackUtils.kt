/*
 * Builds ResourceClickEvent objects for home-page clicks and hands each to the caller's
 * TrackEventListener. Each method picks a ResourceClickEvent factory by element kind (banner, app,
 * product or button) and fills it from the clicked item. Banner, floor-banner and product clicks
 * then push the item's linkUrl through ConfigMessenger; app and view-all clicks only report. The
 * floor methods shift the reported position by one when the floor's title is null or empty.
 */
package unnamed

import android.content.Context
import com.fenlarex.jalvitro.track.event.ResourceClickEvent
import com.fenlarex.jalvitro.unirouter.pathconfig.ConfigMessenger
import com.fenlarex.homepage.entites.HomeFloorContent
import com.fenlarex.homepage.entites.floors.HomeBannerItemInfo
import com.fenlarex.homepage.entites.floors.HomeFloorItemInfo

/**
 * 埋点工具类 - 统一管理 Home 相关的点击埋点
 */
object TrackUtils {

    // ==================== 基础埋点 ====================

    /**
     * 轮播图 Banner 点击埋点
     */
    @JvmStatic
    fun trackBannerClick(
        context: Context,
        data: HomeBannerItemInfo,
        position: Int,
        trackHelper: TrackEventListener,
        resourceModuleName: String
    ) {
        // The reported position is 1-based, so position 0 is sent as 1; the item's id is converted
        // to text.
        val resourceClickEvent = ResourceClickEvent(
            ResourceClickEvent.createBannerProp(
                resourceModuleName,
                data.id.toString(),
                data.trackName,
                position + 1,
                data.imageUrl,
                data.linkUrl
            )
        )
        // The event is reported before the link is pushed.
        trackHelper.onTrackEvent(resourceClickEvent)
        ConfigMessenger.push(context, data.linkUrl)
    }

    // ==================== 楼层相关埋点 ====================

    /**
     * 楼层 APP 点击埋点
     */
    @JvmStatic
    fun trackFloorAppClick(
        context: Context,
        info: HomeFloorContent,
        data: HomeFloorItemInfo,
        position: Int,
        trackHelper: TrackEventListener,
        resourceModuleName: String
    ) {
        // 标题为空时位置+1
        val adjustedPosition = if (info.title.isNullOrEmpty()) position + 1 else position

        // With a null or empty floor title, position 2 is reported as 3, otherwise as 2; the id
        // comes from getTrackId, and no link is pushed.
        val resourceClickEvent = ResourceClickEvent(
            ResourceClickEvent.createAppProp(
                resourceModuleName,
                data.getTrackId(),
                data.title,
                adjustedPosition
            ).apply {
                // imageUrl and linkUrl are set on the props after creation rather than passed to
                // the factory.
                imageUrl = data.imgUrl
                linkUrl = data.linkUrl
            }
        )
        trackHelper.onTrackEvent(resourceClickEvent)
    }

    /**
     * 楼层 Banner 点击埋点（楼层中的 Banner 项）
     */
    @JvmStatic
    fun trackFloorBannerClick(
        context: Context,
        info: HomeFloorContent,
        data: HomeFloorItemInfo,
        position: Int,
        trackHelper: TrackEventListener,
        resourceModuleName: String
    ) {
        // 标题为空时位置+1
        val adjustedPosition = if (info.title.isNullOrEmpty()) position + 1 else position

        // Unlike trackBannerClick, the id sent here is the item's appId, not a converted numeric
        // id.
        val resourceClickEvent = ResourceClickEvent(
            ResourceClickEvent.createBannerProp(
                resourceModuleName,
                data.appId,
                data.title,
                adjustedPosition,
                data.imgUrl,
                data.linkUrl
            )
        )
        trackHelper.onTrackEvent(resourceClickEvent)
        ConfigMessenger.push(context, data.linkUrl)
    }

    /**
     * 楼层 Product 点击埋点
     */
    @JvmStatic
    fun trackProductClick(
        context: Context,
        info: HomeFloorContent,
        data: HomeFloorItemInfo,
        position: Int,
        trackHelper: TrackEventListener,
        resourceModuleName: String
    ) {
        // 标题为空时位置+1
        val adjustedPosition = if (info.title.isNullOrEmpty()) position + 1 else position

        // Same position shift and post-creation imageUrl and linkUrl as the app click, but with
        // product props, and the link is pushed afterwards.
        val resourceClickEvent = ResourceClickEvent(
            ResourceClickEvent.createProductProp(
                resourceModuleName,
                data.appId,
                data.title,
                adjustedPosition
            ).apply {
                imageUrl = data.imgUrl
                linkUrl = data.linkUrl
            }
        )
        trackHelper.onTrackEvent(resourceClickEvent)
        ConfigMessenger.push(context, data.linkUrl)
    }

    /**
     * 「查看全部」按钮点击埋点
     */
    @JvmStatic
    fun trackViewAllClick(
        trackHelper: TrackEventListener,
        resourceModuleName: String
    ) {
        // Sends the fixed label 查看全部 at position 1, with no item data and no link push.
        val resourceClickEvent = ResourceClickEvent(
            ResourceClickEvent.createBtnProp(
                resourceModuleName,
                "查看全部",
                1
            )
        )
        trackHelper.onTrackEvent(resourceClickEvent)
    }
}
