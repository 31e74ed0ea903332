/*
 * Binds a ChatText entry into a chat list row by reporting the fixed view type 111 for every
 * position, choosing the text item layout and copying the entry's text into that row's TextView.
 */
package unnamed

import android.content.Context
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenlarex.jalvitro.assistant.entities.ChatText

class ChatTextItemBinder(
    private val mContext: Context, private val mTrackHelper: TrackEventListener,
    info: ChatText, onChatListener: ChatListener? = null
) : BaseChatItem<ChatText>(
    mContext,
    mTrackHelper,
    info,
    onChatListener
) {

    override fun getItemViewType(position: Int): Int {
        return 111
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.layout_ai_chat_item_text
    }

    override fun bind(info: ChatText, holder: RecyclerView.ViewHolder, position: Int) {
        // requireViewById throws if the inflated layout has no view with the id text.
        val tv = holder.itemView.requireViewById<TextView>(R.id.text)
        tv.text = info.text
    }
}
