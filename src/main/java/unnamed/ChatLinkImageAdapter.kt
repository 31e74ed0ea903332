/*
 * Shows one clickable image in a vlayout DelegateAdapter list. The image loads from the link
 * image's URL with a default drawable as placeholder. A tap records a resource click event and
 * then opens the link URL. The adapter reports one item of a fixed view type, and the layout
 * helper it creates is registered with VLayoutRegistry for the context.
 */
package unnamed

import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.LayoutHelper
import com.fenlarex.jalvitro.assistant.entities.ChatLinkImage
import com.fenlarex.jalvitro.track.event.ResourceClickEvent
import com.fenlarex.jalvitro.unirouter.pathconfig.ConfigMessenger

class ChatLinkImageAdapter(
    private val context: Context,
    private val trackHelper: TrackEventListener,
    private val linkImage: ChatLinkImage,
    chatListener: ChatListener? = null,
) : DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {

    /**
     * SingleLayoutHelper lays out exactly one item, matching getItemCount.
     */
    override fun onCreateLayoutHelper(): LayoutHelper {
        return SingleLayoutHelper().apply {
           VLayoutRegistry.of(context).register(this)
        }
    }

    override fun getItemCount(): Int {
        // With a single item, bind always gets position 0, so tracking reports position 1.
        return 1
    }

    override fun getItemViewType(position: Int): Int {
        // RecyclerView reuses holders by view type, so 124 should not be used by another adapter
        // with a different layout in the same list.
        return 124
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(context).inflate(
                ResourceIds.layout.layout_ai_chat_item_image_link,
                parent,
                false
            )
        return HomeViewHolder.createViewHolder(context, view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // requireViewById throws if the inflated layout lacks the image id, rather than returning
        // null.
        val imageView = holder.itemView.requireViewById<ImageView>(ResourceIds.id.image)
        AssistantImageLoader.loadWithPlaceholder(
            context,
            imageView,
            linkImage.imageUrl,
            ResourceIds.drawable.drawable_chat_item_image_link_default
        )
        // The listener is replaced on every bind and captures the bound position.
        holder.itemView.setOnClickListener { onItemClick(this, position, it) }
    }

    /**
     * The event is sent before navigation, so the click is recorded even if opening the link fails
     * afterwards.
     */
    private fun onItemClick(instance: ChatLinkImageAdapter, position: Int, view: View) {
        // 处理跳转
        val prop = ResourceClickEvent.createBannerProp(
            "AI推送图片链接",
            null,
            instance.linkImage.trackName,
            position + 1,
            instance.linkImage.imageUrl,
            instance.linkImage.linkUrl
        )
        prop.imageUrl = instance.linkImage.imageUrl
        prop.linkUrl = instance.linkImage.linkUrl
        val event = ResourceClickEvent(prop)
        instance.trackHelper.onTrackEvent(event)
        ConfigMessenger.push(instance.context, instance.linkImage.linkUrl)
    }

}
