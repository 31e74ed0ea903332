/*
 * Single-card adapter for a morning check-in in an assistant chat, rendered from a mutable
 * ChatMorningCheck. Binding shows the image, title, subtitle and the first button's text. The
 * button is live only for a non-history card whose status is 1. A click sends a tracking event and
 * notifies the optional SignEarlyListener. The sign result comes back through onSignEarlyResult,
 * which changes info in place and rebinds. This adapter therefore owns updates to status, button
 * text and signCount for that card.
 */
package unnamed

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.fenlarex.jalvitro.assistant.entities.ChatMorningCheck
import com.fenlarex.jalvitro.assistant.entities.response.SignEarlyResultEntity
import com.fenlarex.jalvitro.assistant.track.AiClickEvent
import com.fenlarex.jalvitro.utils.ToastUtil

class MorningCheckAdapter(
    val context: Context,
    val trackHelper: TrackEventListener,
    val info: ChatMorningCheck,
    val isHistory: Boolean = false,
    val signEarlyListener: SignEarlyListener? = null
) : DelegatingAdapter.Adapter<RecyclerView.ViewHolder>(), SignEarlyCallback {

    /**
     * The new helper is registered with the context's VLayoutRegistry each time one is created.
     */
    override fun onCreateLayoutHelper(): LayoutHelper = SingleLayoutHelper().apply {
        VLayoutRegistry.get(context).register(this)
    }

    /**
     * Fixed view type 104 for its one card; it must stay distinct within the delegating list.
     */
    override fun getItemViewType(position: Int) = 104

    override fun getItemCount() = 1

    class MorningCheckViewHolder(val binding: AiChatMorningItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MorningCheckViewHolder {
        val binding = AiChatMorningItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return MorningCheckViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A card with no buttons still binds, with empty button text below.
        val buttonInfo = info.buttons.firstOrNull()
        // The image view is looked up on itemView by id before the holder cast, so it does not
        // depend on the binding.
        AssistantImageLoader.load(context, holder.itemView.findViewById<ImageView>(ResourceIds.id.image), info.imageUrl)
        holder as MorningCheckViewHolder
        holder.binding.apply {
            title.text = info.getDisplayTitle(context)
            subTitle.text = info.subtitle
            button.text = buttonInfo?.text ?: ""
            // For example, status 2 after a successful sign or 3 after a timeout disables the
            // button, and so does any history card.
            button.isEnabled = !isHistory && info.status == 1
            button.setOnClickListener {
                onMorningCardClick(position, it)
            }
        }
    }

    /**
     * The tracking position is one-based, so the card at adapter position 0 reports 1.
     */
    private fun onMorningCardClick(position: Int, view: View) {
        val properties = AiClickEvent.createProp("dialog_morning_check", "",
            "早起打卡卡片",
            position + 1)
        trackHelper.onTrackEvent(AiClickEvent(properties))

        // With no listener only the tracking event is sent.
        signEarlyListener?.onSignEarlyClick()
    }

    /**
     * Result 1 moves info to status 2 and result 3 to status 3, and both disable the button on
     * rebind. A non-empty result title replaces the first button's text, else a fixed fallback is
     * used. signCount is copied from the result. Any other status only shows a toast and leaves
     * info unchanged.
     */
    override fun onSignEarlyResult(signEarlyResultEntity: SignEarlyResultEntity) {
        when (signEarlyResultEntity.status) {
            1 -> {
                info.status = 2
                if (TextUtils.isEmpty(signEarlyResultEntity.title)) {
                    info.buttons.firstOrNull()?.text = "已打卡"
                } else {
                    info.buttons.firstOrNull()?.text = signEarlyResultEntity.title
                }
                info.signCount = signEarlyResultEntity.signCount
                // Rebinding is required for the new status and text to reach the view.
                notifyDataSetChanged()
            }
            3 -> {
                info.status = 3
                if (TextUtils.isEmpty(signEarlyResultEntity.title)) {
                    info.buttons.firstOrNull()?.text = "已超时"
                } else {
                    info.buttons.firstOrNull()?.text = signEarlyResultEntity.title
                }
                info.signCount = signEarlyResultEntity.signCount
                notifyDataSetChanged()
            }
            else -> {
                // The application context keeps the toast independent of this adapter's context.
                ToastUtil.show(context.applicationContext, "打卡失败")
            }
        }
    }
}
