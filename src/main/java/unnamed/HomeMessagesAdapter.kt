/*
 * Shows one home-page floor item with an unread-message badge and a list of message lines. The
 * lines are parsed from the floor content's JSON values. The layout helper takes its margins from
 * HomeFloorMargins. Tapping the item logs a ResourceClickEvent and routes to the message list
 * through ConfigMessenger. refreshData rebinds the item, so the badge count and message lines are
 * read again.
 */
package unnamed

import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import android.content.Context
import android.text.Html
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.fenlarex.R
import com.fenlarex.jalvitro.track.event.ResourceClickEvent
import com.fenlarex.jalvitro.unirouter.pathconfig.ConfigMessenger
import com.fenlarex.home.entities.MessageInfoValue
import com.fenlarex.homepage.entites.HomeFloorContent

open class HomeMessagesAdapter(
    val mContext: Context,
    val mTrackHelper: TrackEventListener,
    val mInfo: HomeFloorContent,
) : FloorDelegateAdapter.Adapter<RecyclerView.ViewHolder>(), Refreshable {
    /**
     * Built once at construction and used only to configure the layout helper in
     * createLayoutHelper.
     */
    private val badgeManager = HomeFloorMargins.of(mContext)
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.layout_home_messages_item, parent, false)
        return HomeViewHolder.createViewHolder(mContext, view)
    }

    override fun getItemCount(): Int {
        return 1
    }

    override fun getItemViewType(position: Int): Int {
        // Every position reports view type 4; with one item, this is the only type produced.
        return 4
    }

    override fun createLayoutHelper(): com.alibaba.android.vlayout.LayoutHelper {
        val w = SingleLayoutHelper()
        badgeManager.applyTo(w)
        return w
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val redIcon = holder.itemView.findViewById<TextView>(R.id.redIcon)
        // The count is read on every bind. For example, 150 shows as "99+", 42 shows as "42", and
        // 0 or less hides the badge.
        val count = RedDotCounter.getInstance().getUnreadCount()
        if (count > 0) {
            redIcon.text = if (count > 99) "99+" else count.toString()
            redIcon.visibility = View.VISIBLE
        } else {
            // INVISIBLE keeps the badge's space in the layout, so surrounding views do not shift.
            redIcon.visibility = View.INVISIBLE
        }
        // Each bind replaces the previous listener, so only one click handler is ever attached.
        holder.itemView.setOnClickListener {
            val properties = ResourceClickEvent.createBtnProp("消息通知", "消息通知", position)
            val event = ResourceClickEvent(properties)
            mTrackHelper.onTrackEvent(event)
            ConfigMessenger.push(mContext, "main.home.to_message_list_v")
        }
        val messagesLayout = holder.itemView.findViewById<LinearLayout>(R.id.messages)
        // Clearing first stops rebinds from stacking duplicate message rows.
        messagesLayout.removeAllViews()
        // Each value is parsed with a new Gson; values for which fromJson returns null are
        // dropped, and a malformed value throws out of the bind.
        mInfo.values
            .mapNotNull {
                Gson().fromJson<MessageInfoValue>(it, MessageInfoValue::class.java)
            }
            .forEach {
                messagesLayout.addView(createMessageView(messagesLayout, it))
            }
    }

    /**
     * Inflating with the parent supplies layout params without attaching the view; the cast throws
     * if the layout's root is not a TextView.
     */
    private fun createMessageView(parent: ViewGroup, info: MessageInfoValue): TextView {
        val view = LayoutInflater.from(mContext).inflate(R.layout.layout_home_message_item_info, parent, false)
        return (view as TextView).apply {
            text = parseHtml(info.desc)
        }
    }

    private fun parseHtml(html: String): Spanned {
        // Legacy mode separates block-level elements with blank lines.
        return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)
    }

    override fun refreshData() {
        // Triggers onBindViewHolder again, which rereads the unread count and rebuilds the message
        // rows.
        this.notifyDataSetChanged()
    }
}
