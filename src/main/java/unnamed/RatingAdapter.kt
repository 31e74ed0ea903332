/*
 * Shows one row of rating buttons as a single vlayout item and sends the chosen rating through
 * ChatListener. onBindViewHolder rebuilds the buttons from info.buttons on every bind and reads
 * ratedIndex to set selection and enablement. onRatingClick writes ratedIndex, updates the
 * existing buttons directly, records the tap and builds the request. Because ratedIndex lives in
 * the adapter, the row stays rated across rebinds.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.fenlarex.R
import com.fenlarex.jalvitro.assistant.entities.ChatButtonInfo
import com.fenlarex.jalvitro.assistant.entities.ChatRating
import com.fenlarex.jalvitro.assistant.entities.request.ChatRequestEntity
import com.google.gson.JsonObject

/**
 * 问题评价: one row of rating buttons under an answer. A tap rates the answer once: the chosen
 * button stays selected, all buttons are disabled, and the rating is sent to the assistant with
 * the answer's feedback_message_id (no user bubble).
 */
class RatingAdapter(
    private val context: Context,
    private val trackHelper: TrackEventListener,
    private val info: ChatRating,
    private val chatListener: ChatListener? = null
) : DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {

    /** Index of the chosen button, -1 before the user rates; kept across rebinds. */
    private var ratedIndex = -1

    /**
     * The whole button row is one item.
     */
    override fun getItemCount(): Int = 1

    override fun getItemViewType(position: Int): Int = 126

    override fun onCreateLayoutHelper(): LayoutHelper {
        val layoutHelper = SingleLayoutHelper()
        VLayoutRegistry.get(context).register(layoutHelper)
        return layoutHelper
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_ai_chat_item_rating, parent, false)
        return HomeViewHolder.createViewHolder(context, view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // requireViewById throws if the inflated row has no llButtons.
        val container = holder.itemView.requireViewById<LinearLayout>(R.id.llButtons)
        // Rebinding rebuilds the buttons, so none is added twice.
        container.removeAllViews()
        // When buttons is null the row is left empty.
        info.buttons?.forEachIndexed { index, button ->
            val view = LayoutInflater.from(context)
                .inflate(R.layout.layout_ai_chat_item_rating_button, container, false) as TextView
            view.text = button.text
            view.isSelected = index == ratedIndex
            // Before a rating, every button is enabled and none is selected; after the user picks
            // index 2, a rebind selects the third button and disables all of them.
            view.isEnabled = ratedIndex == -1
            view.setOnClickListener { onRatingClick(container, index, button) }
            container.addView(view)
        }
    }

    private fun onRatingClick(container: LinearLayout, index: Int, button: ChatButtonInfo) {
        // ratedIndex is set before anything is sent, so a second tap sends nothing, even a tap on
        // a button from an older bind.
        if (ratedIndex != -1) {
            return
        }
        ratedIndex = index
        // The children were added in button order, so child index i matches button index i.
        container.children.forEachIndexed { i, child ->
            child.isSelected = i == index
            child.isEnabled = false
        }
        trackHelper.onButtonClick("AI问题评价-${button.text}")
        val request = ChatRequestEntity()
        request.payload = button.payload
        val attachment = JsonObject()
        attachment.addProperty("type", "rating")
        val extra = JsonObject()
        extra.addProperty("feedback_message_id", info.messageId)
        // The rating text falls back to the button label when content is null.
        extra.addProperty("content", button.content ?: button.text)
        attachment.add("extra", extra)
        request.attachment = attachment
        // With no listener the rating is still stored and tracked, but nothing is sent.
        chatListener?.sendChatMessage(null, request, null)
    }
}
