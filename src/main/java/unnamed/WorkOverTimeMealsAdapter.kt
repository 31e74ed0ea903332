/*
 * Feeds one card, built from a single ChatWorkOverTimeMeals, into a vlayout DelegateAdapter,
 * reusing the overtime car card's binding for its views. onCreateLayoutHelper gives the card a
 * SingleLayoutHelper registered with VLayoutRegistry for this context. onCreateViewHolder wraps a
 * fresh binding. onBindViewHolder fills the image, texts and button from mInfo, and a button click
 * reports an event before opening the link.
 */
package unnamed

import com.alibaba.android.vlayout.DelegateAdapter
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.fenlarex.R
import com.fenlarex.jalvitro.assistant.entities.ChatWorkOverTimeMeals
import com.fenlarex.jalvitro.assistant.track.AiClickEvent
import com.fenlarex.jalvitro.unirouter.pathconfig.ConfigMessenger

/**
 * 加班餐卡片: laid out like the overtime car card (image, title, subtitle, cost, one button that
 * opens its link).
 */
class WorkOverTimeMealsAdapter(
    private val mContext: Context,
    private val mTrackHelper: TrackEventListener,
    private val mInfo: ChatWorkOverTimeMeals
) : DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemViewType(position: Int) = 109

    override fun getItemCount() = 1

    override fun onCreateLayoutHelper(): com.alibaba.android.vlayout.LayoutHelper {
        val layoutHelper = SingleLayoutHelper()
        VLayoutRegistry.get(mContext).register(layoutHelper)
        return layoutHelper
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The binding has no image field, so the image view is looked up on itemView.
        // requireViewById throws if R.id.image is absent.
        AssistantImageLoader.load(mContext, holder.itemView.requireViewById<ImageView>(R.id.image), mInfo.imageUrl)
        // Only the first button is used; with none the label is empty and the click opens nothing.
        val buttonInfo = mInfo.buttons?.firstOrNull()
        // The cast relies on onCreateViewHolder, which creates only MealsViewHolder.
        with((holder as MealsViewHolder).binding) {
            title.text = mInfo.title
            subtitle.text = mInfo.subtitle
            // The cost row is hidden when cost is null or empty, but its text is still set.
            cost.visibility = if (mInfo.cost.isNullOrEmpty()) View.GONE else View.VISIBLE
            cost.text = mInfo.cost
            actionButton.text = buttonInfo?.text ?: ""
            actionButton.setOnClickListener {
                // The reported position is 1-based: this adapter has one item at position 0, so it
                // reports 1.
                val props = AiClickEvent.createProp("dialog_work_overtime_meals", "", "加班餐卡片", position + 1)
                mTrackHelper.onTrackEvent(AiClickEvent(props))
                ConfigMessenger.push(mContext, buttonInfo?.linkUrl)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return MealsViewHolder(WorkOverTimeCarBinding.inflate(LayoutInflater.from(mContext), parent, false))
    }

    class MealsViewHolder(val binding: WorkOverTimeCarBinding) : RecyclerView.ViewHolder(binding.root)
}
