/*
 * Shows a chat intent as a single row of option buttons in a vlayout SingleLayoutHelper. On each
 * bind, the float layout is rebuilt with one TextView per ChatButtonInfo. A button tap logs a
 * tracking event and hands the button's info and index to ChatButtonLauncher.
 */
package unnamed

import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.vlayout.LayoutHelper
import com.fenlarex.jalvitro.assistant.entities.ChatButtonInfo
import com.fenlarex.jalvitro.assistant.entities.ChatIntentList
import com.qmuiteam.qmui.widget.QMUIFloatLayout

class IntentListAdapter(
    private val mContext: Context,
    private val mTrackHelper: TrackEventListener,
    private val mInfo: ChatIntentList,
    private val mOnChatListener: ChatListener? = null
) : DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The adapter always holds one row, and all of mInfo's buttons go inside it.
     */
    override fun getItemCount(): Int = 1

    override fun getItemViewType(position: Int): Int = 125

    override fun onCreateLayoutHelper(): LayoutHelper {
        val layoutHelper = SingleLayoutHelper()
        VLayoutRegistry.getInstance(mContext).register(layoutHelper)
        return layoutHelper
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val flowLayout: QMUIFloatLayout =
            holder.itemView.requireViewById(ResourceIds.Id.flow)
        // Buttons left from an earlier bind are removed here, so rebinding does not duplicate
        // them.
        flowLayout.removeAllViews()

        // If buttons is null, the row stays empty.
        mInfo.buttons?.forEachIndexed { index, info ->
            // 选项按钮
            val child: View = LayoutInflater.from(mContext)
                .inflate(ResourceIds.Layout.layout_ai_chat_item_intent_list_button, flowLayout, false)
            // The inflated button layout is cast to TextView, so its root must be a TextView.
            val textView = child as TextView
            textView.setOnClickListener { v -> onButtonClick(this, info, index, v) }
            textView.text = info.text
            flowLayout.addView(child)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder = HomeViewHolder.createViewHolder(
        mContext, LayoutInflater.from(mContext).inflate(ResourceIds.Layout.layout_ai_chat_item_intent_list, parent, false)
    )

    private fun onButtonClick(
        adapter: IntentListAdapter, info: ChatButtonInfo, position: Int, view: View
    ) {
        adapter.mTrackHelper.onButtonClick("AI意图选择-${info.text}")
        // The button index and the fixed "dialog_intent_list" string are passed on together with
        // the listener and the tracker.
        ChatButtonLauncher.launch(adapter.mContext, info, adapter.mOnChatListener, position, adapter.mTrackHelper, "dialog_intent_list")
    }
}
