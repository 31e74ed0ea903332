/*
 * Shows one chat activity card inside a vlayout DelegateAdapter list, built from the ChatActivity
 * passed to the constructor. onCreateViewHolder inflates ChatItemBinding into an
 * ActivityViewHolder. onBindViewHolder fills that holder with the title, the formatted address,
 * time range and signup count, the cost and the first button's text, and styles the button by the
 * activity's status. Tapping the button first reports an AiClickEvent through the
 * TrackEventListener, then hands the button's linkUrl to ConfigMessenger.push.
 */
package unnamed

import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.alibaba.android.vlayout.DelegateAdapter
import com.fenlarex.R
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.LayoutHelper
import com.fenlarex.jalvitro.assistant.entities.ChatActivity
import com.fenlarex.jalvitro.assistant.entities.ChatButtonInfo
import com.fenlarex.jalvitro.assistant.track.AiClickEvent
import com.fenlarex.jalvitro.unirouter.pathconfig.ConfigMessenger

class ChatActivityAdapter(mContext: Context, mTrackHelper: TrackEventListener, mInfo: ChatActivity) :
    DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {

    private val context = mContext
    private val trackHelper = mTrackHelper
    private val activity = mInfo

    /**
     * Every position returns the same constant view type, so every card from this adapter reuses
     * one kind of holder.
     */
    override fun getItemViewType(position: Int): Int {
        return 108
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        val layoutHelper = SingleLayoutHelper()
        VLayoutRegistry.of(context).configure(layoutHelper)
        return layoutHelper
    }

    /**
     * Always one card, whatever the activity holds.
     */
    override fun getItemCount(): Int {
        return 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // firstOrNull yields null when buttons is empty; the card then shows an empty label, and a
        // click passes a null link to ConfigMessenger.push.
        val button: ChatButtonInfo? = activity.buttons.firstOrNull()
        val address = context.resources.getString(R.string.string_ai_chat_activity_address_format, activity.address)
        val time = context.resources.getString(R.string.string_ai_chat_activity_time_format, activity.startTime, activity.endTime)
        val persons =
            context.resources.getString(R.string.string_ai_chat_activity_persons_format, activity.signupAmount, activity.totalAmount)
        val view: TextView = holder.itemView.requireViewById(R.id.button)
        // Status 1 gets white text on the filled button background; any other status value gets
        // the colour resource on the white-style background.
        if (activity.status == 1) {
            view.setTextColor(Color.WHITE)
            view.setBackgroundResource(R.drawable.background_ai_chat_item_button)
        } else {
            view.setTextColor(ContextCompat.getColor(context, R.color.color_ai_assistant_activity_button_text_color))
            view.setBackgroundResource(R.drawable.background_ai_chat_item_button_style_white)
        }
        (holder as ActivityViewHolder).binding.run {
            titleView.text = activity.title
            addressView.text = address
            timeView.text = time
            amountView.text = persons
            costView.text = activity.cost
            buttonView.text = button?.text ?: ""
            buttonView.setOnClickListener {
                // position + 1 makes the zero-based bind position one-based for the tracking
                // properties.
                val properties = AiClickEvent.createProp("dialog_remind_activity", "",
                    "活动提醒卡片", position + 1)
                trackHelper.onTrackEvent(AiClickEvent(properties))
                ConfigMessenger.push(context, button?.linkUrl)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ChatItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return ActivityViewHolder(binding)
    }

    class ActivityViewHolder(val binding: ChatItemBinding) : RecyclerView.ViewHolder(binding.root)
}
