/*
 * Shows a single emoji image row in a vlayout DelegateAdapter list. It reports one item of view
 * type 117 and lays it out with a SingleLayoutHelper registered in VLayoutRegistry. The emoji
 * layout is inflated into a HomeViewHolder, and on bind info.imageUrl is loaded into its image
 * view through AssistantImageLoader.
 */
package unnamed

import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.fenlarex.R
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.LayoutHelper
import com.fenlarex.jalvitro.assistant.entities.ChatEmojiEntity

class EmojiItemAdapter(
    private val context: Context,
    private val trackHelper: TrackEventListener,
    private val info: ChatEmojiEntity,
) : DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {


    override fun getItemCount(): Int = 1

    /**
     * The fixed type keeps this row apart from the other chat items here, which use 112 and 115.
     */
    override fun getItemViewType(position: Int): Int = 117


    override fun onCreateLayoutHelper(): LayoutHelper {
        return SingleLayoutHelper().apply {
            // The new helper is registered with the registry instance for this context before it
            // is returned.
            VLayoutRegistry.getInstance(context).register(this)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        HomeViewHolder.create(
            context,
            LayoutInflater.from(context).inflate(
                R.layout.layout_ai_chat_item_emoji,
                parent,
                false
            )
        )

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Binding only loads the image, so a recycled holder is refilled from info.imageUrl on
        // every bind.
        AssistantImageLoader.load(
            context,
            holder.itemView.findViewById<ImageView>(R.id.image),
            info.imageUrl
        )

    }
}
