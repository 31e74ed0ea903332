/*
 * Renders a chat message's buttons as a vertical list of tappable text rows within one vlayout
 * item of view type 112. onCreateViewHolder inflates MessageListBinding into a HomeViewHolder.
 * onBindViewHolder binds that view again, clears its container and adds one row per entry in
 * messageList.buttons. Tapping a row hands the button, its index, trackHelper, the optional
 * listener and the source "dialog_message_list" to ChatButtonLauncher.
 */
package unnamed

import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.fenlarex.R
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.LayoutHelper
import com.fenlarex.jalvitro.assistant.entities.ChatButtonInfo
import com.fenlarex.jalvitro.assistant.entities.ChatMessageList

class MessageListAdapter(
    private val context: Context,
    private val trackHelper: TrackEventListener,
    private val messageList: ChatMessageList,
    private val listener: ChatListener? = null,
) : DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {

    private val dimensionSize by lazy { context.resources.getDimensionPixelSize(R.dimen.dp_1) }

    override fun getItemCount(): Int = 1

    override fun getItemViewType(position: Int): Int = 112

    override fun onCreateLayoutHelper(): LayoutHelper {
        return SingleLayoutHelper().apply {
            VLayoutRegistry.getInstance(context).register(this)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // binding is set only here.
        binding = MessageListBinding.inflate(LayoutInflater.from(context), parent, false)
        return HomeViewHolder.create(context, binding.root)
    }

    private fun onButtonClick(info: ChatButtonInfo, position: Int, view: View) {
        // 处理点击事件
        ChatButtonLauncher.launch(context, info, listener, position, trackHelper, "dialog_message_list")
    }

    private lateinit var binding: MessageListBinding

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This local shadows the field and is bound from the holder's own view, so each bind edits
        // the view it was given rather than the last one inflated.
        val binding = MessageListBinding.bind(holder.itemView)
        // Clearing first stops rows from piling up when the same view is bound again.
        binding.llMessages.removeAllViews()
        // A null buttons list leaves the container empty.
        messageList.buttons?.forEachIndexed { index, it ->
            binding.llMessages.addView(
                LayoutInflater.from(context).inflate(
                    R.layout.layout_ai_chat_item_message_list_item, binding.llMessages, false
                ).apply {
                    // The click lambda captures this button and its index, so each row reports its
                    // own position.
                    this.setOnClickListener { _ -> onButtonClick(it, index, this) }
                    requireViewById<TextView>(R.id.tvContent).text = it.text
                    // The divider is hidden on the first row so that lines appear only between
                    // rows; three buttons show two lines.
                    requireViewById<View>(R.id.vLine).visibility =
                        if (index == 0) View.GONE else View.VISIBLE
                }
            )
        }

    }


}
