/*
 * Adapter that fills a single vlayout row with a pager banner of chat app shortcuts. The app list
 * is split into pages of six. BannerImageLoader turns each page into an inflated grid view backed
 * by ChatAppGridAdapter. The banner treats each page as one "image". Auto-play is off, so the
 * pages change only when the user swipes.
 */
package unnamed

import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.fenlarex.R
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.GridView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.LayoutHelper
import com.fenlarex.jalvitro.assistant.adapter.ChatAppGridAdapter
import com.fenlarex.jalvitro.assistant.entities.ChatAppInfo
import com.fenlarex.jalvitro.assistant.entities.response.ChatApps
import com.youth.banner.Banner
import com.youth.banner.loader.ImageLoaderInterface

/**
 * 聊天功能轮播适配器
 */
class ChatAppsBannerAdapter(
    private val context: Context,
    private val trackHelper: TrackEventListener,
    private val chatApps: ChatApps
) : DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return HomeViewHolder.createViewHolder(context,
            LayoutInflater.from(context)
                .inflate(R.layout.layout_ai_chat_item_apps_grid, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder.itemView.requireViewById<Banner>(R.id.banner).apply {
            // chunked(6) makes each page a List<ChatAppInfo> of at most six apps. For example, 14
            // apps give pages of 6, 6 and 2. An empty list gives no pages.
            setImages(chatApps.apps.chunked(6))
            setImageLoader(BannerImageLoader())
            isAutoPlay(false)
                .start()
        }
    }

    /**
     * The adapter always shows exactly one row: the whole banner.
     */
    override fun getItemCount(): Int = 1

    /**
     * Every position reports the same fixed view type, 102.
     */
    override fun getItemViewType(position: Int): Int = 102

    override fun onCreateLayoutHelper(): LayoutHelper {
        return SingleLayoutHelper().apply {
            // The helper is registered with the registry for this context before vlayout uses it.
            VLayoutRegistry.of(context).register(this)
        }
    }

    inner class BannerImageLoader : ImageLoaderInterface<View> {
        override fun createImageView(context: Context): View {
            // The view is inflated with no parent, so the banner supplies its layout params.
            return LayoutInflater.from(context)
                .inflate(R.layout.layout_ai_chat_item_apps_grid_view, null)
        }
        /**
         * Here path is one page produced by chunked(6). The cast to List<ChatAppInfo> is
         * unchecked.
         */
        override fun displayImage(context: Context?, path: Any, viewGroup: View) {
            (path as List<ChatAppInfo>).let {
                // A new grid adapter is made for each page shown. It uses the outer adapter's
                // context and trackHelper, not the context passed in.
                viewGroup.requireViewById<GridView>(R.id.grid).adapter = ChatAppGridAdapter(this@ChatAppsBannerAdapter.context,trackHelper,it)
            }
        }
    }
}
