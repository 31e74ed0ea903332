/*
 * Supplies a vlayout section holding a single general-settings row that opens
 * GeneralSettingActivity on click and reports the click to the tracking listener. The row uses a
 * SingleLayoutHelper and reports view type 7 for its one position.
 */
package unnamed

import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.fenlarex.R
import com.fenlarex.mine.activity.GeneralSettingActivity

class GeneralSettingAdapter(private val context: Context, private val trackHelper: TrackEventListener) :
    DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return 1
    }

    override fun getItemViewType(position: Int): Int {
        return 7
    }

    override fun onCreateLayoutHelper(): com.alibaba.android.vlayout.LayoutHelper {
        return SingleLayoutHelper()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GeneralSettingViewHolder {
        val binding = SettingItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return GeneralSettingViewHolder(binding)
    }

    override fun onBindViewHolder(rawHolder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates GeneralSettingViewHolder
        // instances.
        val holder = rawHolder as GeneralSettingViewHolder
        val itemBinding = holder.binding
        itemBinding.settingItem.setLabel(context.getString(R.string.string_general_setting))
        itemBinding.settingItem.setContentText(context.getString(R.string.string_go_to_set))
        // Each bind replaces the listener, so a click always starts the activity from the
        // adapter's context and then logs the fixed event label.
        itemBinding.settingItem.setOnClickListener {
            GeneralSettingActivity.start(context)
            trackHelper.onButtonClick("通用设置")
        }
    }

    class GeneralSettingViewHolder(val binding: SettingItemBinding) : RecyclerView.ViewHolder(binding.getRoot())
}
