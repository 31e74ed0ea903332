/*
 * Shows one card from a ChatWorkOverTimeCar in a vlayout DelegateAdapter list. onCreateViewHolder
 * inflates WorkOverTimeCarBinding into a WorkOverTimeCarViewHolder. onBindViewHolder then fills in
 * the image, title, subtitle, cost and action button. Only the first entry of mInfo.buttons is
 * used, and tapping it sends a click tracking event before pushing that button's link through
 * ConfigMessenger.
 */
package unnamed

import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.fenlarex.R
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.fenlarex.jalvitro.assistant.entities.ChatWorkOverTimeCar
import com.fenlarex.jalvitro.assistant.track.AiClickEvent
import com.fenlarex.jalvitro.unirouter.pathconfig.ConfigMessenger

/**
 * 加班车卡片
 */
class WorkOverTimeCarAdapter(
    private val mContext: Context,
    private val mTrackHelper: TrackEventListener,
    private val mInfo: ChatWorkOverTimeCar
) : DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Every position reports the same view type, since the adapter has only one item.
     */
    override fun getItemViewType(position: Int) = 106

    override fun getItemCount() = 1

    // 创建布局辅助器并登记到当前页面
    override fun onCreateLayoutHelper(): com.alibaba.android.vlayout.LayoutHelper {
        val layoutHelper = SingleLayoutHelper()
        // Each new layout helper is registered with the VLayoutRegistry obtained for mContext.
        VLayoutRegistry.get(mContext).register(layoutHelper)
        return layoutHelper
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Looked up with requireViewById rather than through the binding, so a layout without an
        // image view throws here.
        val ivHeader: ImageView = holder.itemView.requireViewById(R.id.image)
        AssistantImageLoader.load(mContext, ivHeader, mInfo.imageUrl)
        // With no buttons, buttonInfo is null: the button shows empty text, and a tap still tracks
        // the click and pushes a null link.
        val buttonInfo = mInfo.buttons.firstOrNull()
        // The cast requires the holder to come from this adapter's onCreateViewHolder.
        with((holder as WorkOverTimeCarViewHolder).binding) {
            title.text = mInfo.title
            subtitle.text = mInfo.subtitle
            // The cost view is hidden when the cost is null or empty; its text is still assigned
            // either way.
            cost.visibility = if (mInfo.cost.isNullOrEmpty()) View.GONE else View.VISIBLE
            cost.text = mInfo.cost
            actionButton.text = buttonInfo?.text ?: ""
            actionButton.setOnClickListener { view ->
                val props = AiClickEvent.createProp(
                    "dialog_work_overtime_car",
                    "",
                    "加班车卡片",
                    position + 1
                )
                mTrackHelper.onTrackEvent(AiClickEvent(props))
                ConfigMessenger.push(mContext, buttonInfo?.linkUrl)
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = WorkOverTimeCarBinding.inflate(
            LayoutInflater.from(mContext),
            parent,
            false
        )
        return WorkOverTimeCarViewHolder(binding)
    }

    class WorkOverTimeCarViewHolder(
        val binding: WorkOverTimeCarBinding
    ) : RecyclerView.ViewHolder(binding.root)

}
