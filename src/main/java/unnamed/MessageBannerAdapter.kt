/*
 * Renders a single message-notification card for a home floor. The card has a badge with the
 * unread count from RedDotCounter and one text line per message parsed from the floor's JSON
 * values. refresh only calls notifyDataSetChanged, so the count and the messages are read again on
 * every bind. Tapping the card records a button click and routes to the message list.
 */
package unnamed

import com.alibaba.android.vlayout.DelegateAdapter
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
import com.fenlarex.jalvitro.unirouter.pathconfig.ConfigMessenger
import com.fenlarex.home.entities.MessageInfoValue
import com.fenlarex.homepage.entites.HomeFloorContent

open class MessageBannerAdapter(
    private val mContext: Context,
    private val mTrackHelper: TrackEventListener,
    private val mInfo: HomeFloorContent
) : DelegateAdapter.Adapter<RecyclerView.ViewHolder>(), Refreshable {
    /**
     * Margin settings from HomeFloorMargins, applied to the single layout helper when it is
     * created.
     */
    private val badgeManager = HomeFloorMargins.of(mContext)
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeViewHolder {
        val inflate =
            LayoutInflater.from(mContext).inflate(R.layout.layout_home_message, parent, false)
        return HomeViewHolder.createViewHolder(mContext, inflate)
    }

    override fun refresh() {
        notifyDataSetChanged()
    }

    /**
     * The card is always exactly one item, whatever the number of messages.
     */
    override fun getItemCount(): Int = 1

    override fun getItemViewType(position: Int): Int = 23

    override fun onCreateLayoutHelper(): com.alibaba.android.vlayout.LayoutHelper {
        val layoutHelper = SingleLayoutHelper()
        badgeManager.attachTo(layoutHelper)
        return layoutHelper
    }

    fun createInfoView(parent: ViewGroup, info: MessageInfoValue): TextView {
        val inflate =
            LayoutInflater.from(mContext)
                .inflate(R.layout.layout_home_message_item_info, parent, false) as TextView
        inflate.text = parseHtml(info.desc)
        return inflate
    }

    /**
     * Html.fromHtml with a flags argument needs API level 24 or higher.
     */
    private fun parseHtml(html: String): Spanned {
        val spanned = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)

        return spanned
    }

    private fun onMessageClick(view: View) {
        mTrackHelper.onButtonClick("消息通知")
        ConfigMessenger.push(mContext, "main.home.to_message_list_v")
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val badge = holder.itemView.findViewById<TextView>(R.id.status_view)!!
        val count = RedDotCounter.getInstance().count()
        // Example: a count of 150 shows "99+" and a count of 7 shows "7". A count of zero or below
        // hides the badge but keeps its layout space.
        if (count > 0) {
            badge.text = if (count > 99) "99+" else count.toString()
            badge.visibility = View.VISIBLE
        } else {
            badge.visibility = View.INVISIBLE
        }
        holder.itemView.setOnClickListener {
            onMessageClick(it)
        }
        val messageParentView = holder.itemView.findViewById<LinearLayout>(R.id.messages)!!
        // Clearing first stops a rebind from stacking duplicate message lines.
        messageParentView.removeAllViews()
        // The values are parsed again on every bind. Values that Gson parses to null are dropped,
        // and malformed JSON makes fromJson throw.
        val infoList = mInfo.values.mapNotNull {
            Gson().fromJson(
                it,
                MessageInfoValue::class.java
            )
        }
        for (info in infoList) {
            messageParentView.addView(createInfoView(messageParentView, info))
        }
    }
}
