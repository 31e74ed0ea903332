package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.fenlarex.R
import com.fenlarex.jalvitro.assistant.entities.ChatTime
import com.fenlarex.jalvitro.utils.DateTimeUtil

/**
 * The time line between chat messages ("time" items): the time of [info] as messages show it
 * (HH:mm today, 昨天 HH:mm, MM-dd this year, else yyyy-MM-dd).
 */
class TimeAdapter(
    private val context: Context,
    private val trackHelper: TrackEventListener,
    private val info: ChatTime
) : DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = 1

    override fun getItemViewType(position: Int): Int = 100

    override fun onCreateLayoutHelper(): LayoutHelper {
        val layoutHelper = SingleLayoutHelper()
        VLayoutRegistry.get(context).register(layoutHelper)
        return layoutHelper
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_ai_chat_item_time, parent, false)
        return HomeViewHolder.createViewHolder(context, view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // time_stamp comes in seconds; a value of 13 digits is already milliseconds.
        val millis = if (info.timeStamp < 1_000_000_000_000L) info.timeStamp * 1000 else info.timeStamp
        holder.itemView.requireViewById<TextView>(R.id.text).text =
            DateTimeUtil.optionMessageDate(context, millis)
    }
}
