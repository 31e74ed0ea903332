/*
 * Supplies a single settings row to a vlayout DelegateAdapter: a labelled checkbox for message
 * push whose checked state is taken from isEnableMsgPush. A click first records a tracking event
 * through mTrackHelper, then passes the view and the box's new state to onCheckedChanged. The
 * adapter never stores that new state, so a rebind sets the box back to isEnableMsgPush.
 */
package unnamed

import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.alibaba.android.vlayout.DelegateAdapter
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.LayoutHelper
import com.fenlarex.R

class MsgPushAdapter(
    private val mContext: Context,
    private val isEnableMsgPush: Boolean,
    private val mTrackHelper: TrackEventListener,
    private val onCheckedChanged: BinaryFunction<View?,Boolean,Unit >
) : DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {

    class MsgPushViewHolder(val binding: SettingConfigItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateLayoutHelper(): LayoutHelper {
        /**
         * SingleLayoutHelper matches getItemCount, which is always 1.
         */
        return SingleLayoutHelper()
    }

    override fun getItemViewType(position: Int): Int {
        // Every item reports view type 2, so onCreateViewHolder does not need to branch on
        // viewType.
        return 2
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
         // Passing false leaves attaching the row to RecyclerView.
         return MsgPushViewHolder(SettingConfigItemBinding.inflate(LayoutInflater.from(mContext), viewGroup, false))
    }

    override fun getItemCount(): Int {
        return 1
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val label = mContext.getString(R.string.string_message_push)
        // The cast holds because onCreateViewHolder only creates MsgPushViewHolder.
        with((viewHolder as MsgPushViewHolder).binding){
            givItem.setLabel(label)
            cbCheckBox.setChecked(isEnableMsgPush)
            // This listens for clicks, not checked changes. A click arrives after the box has
            // toggled, so isChecked is the value being chosen.
            cbCheckBox.setOnClickListener { v: View? ->
                mTrackHelper.onButtonClick("信息推送")
                onCheckedChanged(v,cbCheckBox.isChecked())
            }
        }
    }
}
