/*
 * Shows one give-likes card in a vlayout DelegateAdapter list, built from the ChatGiveLikes passed
 * in. onCreateViewHolder inflates LikesBinding into a LikesViewHolder. onBindViewHolder loads the
 * image through AssistantImageLoader, sets the title, subtitle and first button text, and wires
 * the button to report an AiClickEvent before pushing the button's linkUrl through
 * ConfigMessenger.
 */
package unnamed

import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.alibaba.android.vlayout.DelegateAdapter
import com.fenlarex.R
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.LayoutHelper
import com.fenlarex.jalvitro.assistant.entities.ChatGiveLikes
import com.fenlarex.jalvitro.assistant.track.AiClickEvent
import com.fenlarex.jalvitro.unirouter.pathconfig.ConfigMessenger

class ChatGiveLikesAdapter(mContext: Context, mTrackHelper: TrackEventListener, mInfo: ChatGiveLikes) :
    DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {

    private val context = mContext
    private val trackHelper = mTrackHelper
    private val likes = mInfo

    override fun getItemViewType(position: Int): Int {
        // Fixed view type for every position of this single-item adapter.
        return 103
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        val layoutHelper = SingleLayoutHelper()
        VLayoutRegistry.of(context).configure(layoutHelper)
        return layoutHelper
    }

    override fun getItemCount(): Int {
        return 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Null when buttons is empty, which leaves the label blank and passes a null link on
        // click.
        val button = likes.buttons.firstOrNull()
        AssistantImageLoader.load(context, holder.itemView.findViewById<ImageView>(R.id.image), likes.imageUrl)
        (holder as LikesViewHolder).binding.run {
            titleView.text = likes.title
            subtitleView.text = likes.subtitle
            buttonView.text = button?.text ?: ""
            buttonView.setOnClickListener {
                // position + 1 turns the zero-based bind position into a one-based value for
                // tracking.
                val properties = AiClickEvent.createProp("dialog_give_likes", "",
                    "点赞卡片", position + 1)
                trackHelper.onTrackEvent(AiClickEvent(properties))
                ConfigMessenger.push(context, button?.linkUrl)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = LikesBinding.inflate(LayoutInflater.from(context), parent, false)
        return LikesViewHolder(binding)
    }

    class LikesViewHolder(val binding: LikesBinding) : RecyclerView.ViewHolder(binding.root)
}
