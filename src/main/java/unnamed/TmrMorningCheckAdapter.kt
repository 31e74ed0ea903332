/*
 * Shows one card built from a ChatTmrMorningCheck in a vlayout list, with view type 105. Only the
 * first button is used: it supplies the action text and the link. The layout helper is registered
 * with VLayoutRegistry when it is created. A tap on the action text sends an AiClickEvent and then
 * pushes the button's link.
 */
package unnamed

import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.alibaba.android.vlayout.DelegateAdapter
import com.fenlarex.R
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.fenlarex.jalvitro.assistant.entities.ChatButtonInfo
import com.fenlarex.jalvitro.assistant.entities.ChatTmrMorningCheck
import com.fenlarex.jalvitro.assistant.track.AiClickEvent
import com.fenlarex.jalvitro.unirouter.pathconfig.ConfigMessenger

class TmrMorningCheckAdapter(
    private val context: Context,
    private val trackHelper: TrackEventListener,
    private val info: ChatTmrMorningCheck
) : DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The event reports a 1-based position, so position 0 is sent as 1. A null buttonInfo passes a
     * null link to push.
     */
    private fun onButtonClick(position: Int, buttonInfo: ChatButtonInfo?, view: View) {
        val prop = AiClickEvent.createProp(
            "dialog_tmr_morning_check",
            "",
            "明日打卡卡片",
            position + 1
        )
        trackHelper.onTrackEvent(AiClickEvent(prop))
        ConfigMessenger.push(context, buttonInfo?.linkUrl)
    }

    override fun onCreateLayoutHelper(): com.alibaba.android.vlayout.LayoutHelper {
        // Each call creates a new helper and registers it before returning it.
        val w = SingleLayoutHelper()
        VLayoutRegistry.from(context).register(w)
        return w
    }

    override fun getItemCount() = 1

    override fun getItemViewType(position: Int): Int {
        return 105
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = TmrMorningCheckBinding.inflate(LayoutInflater.from(context), parent, false)
        return TmrMorningCheckHolder(binding)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // An empty button list gives null, which leaves the action text empty.
        val buttonInfo = info.buttons.firstOrNull()

        // The image is found by view id, not read from the binding.
        AssistantImageLoader.load(
            context,
            viewHolder.itemView.findViewById<ImageView>(R.id.image),
            info.imageUrl
        )

        val binding = (viewHolder as TmrMorningCheckHolder).binding
        binding.tvTitle.text = info.title
        binding.tvSubtitle.text = info.subtitle
        binding.tvAction.text = buttonInfo?.text ?: ""
        binding.tvIntegral.text = info.integral
        // The listener captures the position at bind time.
        binding.tvAction.setOnClickListener { view -> onButtonClick(position, buttonInfo, view) }
    }

    class TmrMorningCheckHolder(val binding: TmrMorningCheckBinding) :
        RecyclerView.ViewHolder(binding.root)
}
