/*
 * Shows one festival card as a single vlayout section: one cell with one view type, laid out by a
 * SingleLayoutHelper. onBindViewHolder fills the card from the ChatFestival held since
 * construction and wires up the button. A tap on the button first reports a click event to
 * trackHelper, then pushes the button's link through ConfigMessenger.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.fenlarex.R
import com.fenlarex.jalvitro.assistant.entities.ChatButtonInfo
import com.fenlarex.jalvitro.assistant.entities.ChatFestival
import com.fenlarex.jalvitro.assistant.track.AiClickEvent
import com.fenlarex.jalvitro.unirouter.pathconfig.ConfigMessenger

/**
 * 节日提醒卡片: the festival greeting with the employee's name in bold, an image, a label and one
 * button that opens its link.
 */
class FestivalAdapter(
    private val context: Context,
    private val trackHelper: TrackEventListener,
    private val info: ChatFestival
) : DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = 1

    /**
     * A fixed view type, shared by every cell this adapter creates.
     */
    override fun getItemViewType(position: Int): Int = 107

    override fun onCreateLayoutHelper(): LayoutHelper {
        val layoutHelper = SingleLayoutHelper()
        // The helper is registered with the context's VLayoutRegistry before it is returned to the
        // layout.
        VLayoutRegistry.get(context).register(layoutHelper)
        return layoutHelper
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflated against parent without attaching it, so the RecyclerView adds the view itself.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_ai_chat_item_festival, parent, false)
        return HomeViewHolder.createViewHolder(context, view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemView = holder.itemView
        // Only the first button is used; without one the button stays hidden.
        val buttonInfo = info.buttons?.firstOrNull()
        // requireViewById throws IllegalArgumentException if the layout lacks any of these ids,
        // rather than returning null.
        AssistantImageLoader.load(context, itemView.requireViewById<ImageView>(R.id.image), info.imageUrl)
        itemView.requireViewById<TextView>(R.id.title).text = info.getDisplayTitle()
        val label = itemView.requireViewById<TextView>(R.id.label)
        label.text = info.label
        // The text is set even when the label is hidden, so a recycled view keeps no earlier
        // label.
        label.visibility = if (info.label.isNullOrEmpty()) View.GONE else View.VISIBLE
        val button = itemView.requireViewById<TextView>(R.id.button)
        button.visibility = if (buttonInfo == null) View.GONE else View.VISIBLE
        button.text = buttonInfo?.text ?: ""
        // The listener is replaced on each bind, so a reused holder reports this bind's position
        // and button.
        button.setOnClickListener { onButtonClick(position, buttonInfo) }
    }

    private fun onButtonClick(position: Int, buttonInfo: ChatButtonInfo?) {
        // The tracked position is one-based.
        val prop = AiClickEvent.createProp("dialog_remind_festival", "", "节日提醒卡片", position + 1)
        trackHelper.onTrackEvent(AiClickEvent(prop))
        ConfigMessenger.push(context, buttonInfo?.linkUrl)
    }
}
