package unnamed

import android.content.Context
import androidx.recyclerview.widget.RecyclerView

/**
 * The assistant's typing indicator: one row at the end of the chat while an answer is awaited.
 * It shows no data of its own.
 */
class ChatLoadingItem(context: Context, trackHelper: TrackEventListener) :
    BaseChatItem<Unit>(context, trackHelper, Unit) {

    override fun getItemViewType(position: Int): Int = 119

    override fun getLayoutId(viewType: Int): Int = R.layout.layout_ai_chat_item_loading

    override fun bind(info: Unit, holder: RecyclerView.ViewHolder, position: Int) {
    }
}
