/*
 * Lays out chat app entries as horizontal rows of equally wide items inside a container; tapping
 * an item launches the app and reports a click event. All sizes are computed once at construction
 * from the screen width: row width, inner content width, then item width. bindApps splits the list
 * into pages, clears the container and adds one horizontal row per page. Each item gets an
 * absolute zero-based position, which the click handler turns into a one-based tracking position.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.fenlarex.jalvitro.assistant.entities.ChatAppInfo
import com.fenlarex.jalvitro.assistant.track.AiClickEvent
import com.fenlarex.jalvitro.utils.ScreenUtils

@BinaryTypeMarker
class AiAppsLayout(mContext: Context, mTrackHelper: TrackEventListener) {

    private val context: Context = mContext
    private val trackHelper: TrackEventListener = mTrackHelper

    private val pageWidth: Int
    private val contentWidth: Int
    var startPadding: Float
        private set
    var endPadding: Float
        private set
    private val itemWidth: Int

    init {
        val itemGap =
            mContext.resources.getDimensionPixelSize(ResourceIds.dimen.dimen_ai_chat_item_apps_gap)
        val screenWidth = ScreenUtils.getInstance().getScreenWidth(mContext).toFloat()

        // Padding is about 5.33% of the screen width; on a 1080 px screen that is 57.6 px on each
        // side.
        val defaultPadding = screenWidth * 0.053333335f
        startPadding = defaultPadding
        endPadding = defaultPadding

        // For 1080 px: page 872 px, content (872 - 115.2) = 756 px, and with a 24 px gap each item
        // is (756 - 48) / 3 = 236 px. The width formula assumes three items per row.
        pageWidth = (screenWidth * 0.808f).toInt()
        contentWidth = (pageWidth - defaultPadding * 2).toInt()
        itemWidth = (contentWidth - itemGap * 2) / 3
    }

    fun bindApps(rootView: View, appList: List<ChatAppInfo>) {
        val appsContainerLayout = rootView.findViewById<LinearLayout>(ResourceIds.id.appsContainer)!!
        // ListPartitioner produces the page lists that layoutPages turns into rows.
        val pageData = ListPartitioner.partition(appList, 3)
        // Clears rows from an earlier bind so that rebinding does not stack duplicate rows.
        appsContainerLayout.removeAllViews()
        layoutPages(pageData, appsContainerLayout)
    }

    private fun layoutPages(
        pageData: List<List<ChatAppInfo>>,
        appsContainerLayout: ViewGroup
    ) {
        pageData.forEachIndexed { index, infos ->
            val startPosition = pageData[0].size * index
            val pageView = LinearLayout(context)
            pageView.orientation = LinearLayout.HORIZONTAL
            infos.forEachIndexed { index, appInfo ->
                val item = createAppItem(pageView, appInfo, index + startPosition)
                pageView.addView(
                    item,
                    ViewGroup.MarginLayoutParams(
                        itemWidth,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                )
            }
            appsContainerLayout.addView(pageView)
        }
    }

    /**
     * With a parent, the parent only supplies layout params and the view is not attached; with
     * null, the view is inflated without parent layout params.
     */
    fun createPageView(parentView: ViewGroup?): View {
        return if (parentView == null) {
            LayoutInflater.from(context)
                .inflate(ResourceIds.layout.layout_ai_chat_item_apps_below_6, null)
        } else {
            LayoutInflater.from(context)
                .inflate(ResourceIds.layout.layout_ai_chat_item_apps_below_6, parentView, false)
        }
    }

    private fun createAppItem(rootView: ViewGroup, appInfo: ChatAppInfo, position: Int): View {
        val itemView: View = LayoutInflater.from(context).inflate(
            ResourceIds.layout.layout_ai_chat_item_apps_page_item,
            rootView,
            false
        )
        val imageView = itemView.findViewById<ImageView>(ResourceIds.id.image)
        val itemText = itemView.findViewById<TextView>(ResourceIds.id.text)!!

        AssistantImageLoader.load(context, imageView, appInfo.imageUrl)
        itemText.text = appInfo.name
        // Each listener captures its own appInfo and position, so taps report the item that was
        // bound.
        itemView.setOnClickListener { onAppClick(this, appInfo, position, it) }
        return itemView
    }

    private fun onAppClick(
        instance: AiAppsLayout,
        appInfo: ChatAppInfo,
        position: Int,
        view: View
    ) {
        // The launch comes before tracking, so if launching throws, no click event is sent.
        AppLauncher.launch(instance.context, appInfo)

        // Source is "dialog_apps", and the zero-based position is sent one-based.
        val prop = AiClickEvent.createProp(
            "dialog_apps",
            appInfo.id,
            appInfo.name,
            position + 1
        )
        instance.trackHelper.onTrackEvent(AiClickEvent(prop))
    }

}
