/*
 * Shows a chat text bubble that folds to six lines when the text is longer. Each bind first resets
 * the TextView to unlimited lines. It then measures the line count against about 80.8% of the
 * screen width. Only when the count passes six does it cap the lines, change the background and
 * show the fade mask and the expand row. Tapping that row calls the optional long-text listener,
 * shows all the lines and sends a tracking click.
 */
package unnamed

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.fenlarex.jalvitro.assistant.entities.ChatText
import com.fenlarex.jalvitro.utils.ScreenUtils

class LongTextChatItem(
    private val mContext: Context,
    private val mTrackHelper: TrackEventListener,
    mInfo: ChatText,
    mOnChatListener: ChatListener? = null,
    private val mOnClickLongTextListener: Executable? = null
) : BaseChatItem<ChatText>(mContext, mTrackHelper, mInfo, mOnChatListener) {

    /**
     * Expands the text in place and hides the mask and the expand row, so the row cannot be tapped
     * again until the next bind.
     */
    private fun onExpandClick(view: View, binding: ExpandableChatBinding) {
        mOnClickLongTextListener?.execute()
        binding.tvText.maxLines = Integer.MAX_VALUE
        binding.viewBgMask.visibility = View.GONE
        binding.llLookMore.visibility = View.GONE
        mTrackHelper.onButtonClick("AI推送-查看更多")
    }


    override fun getItemViewType(position: Int): Int = 123


    override fun getLayoutId(viewType: Int): Int = ResourceIds.layout.layout_ai_chat_long_text_item


    override fun bind(mInfo: ChatText, holder: RecyclerView.ViewHolder, position: Int) {
        val binding = ExpandableChatBinding.bind(holder.itemView)
        binding.tvText.text = mInfo.text
        // Holders are recycled, so a view folded to six lines in an earlier bind must be reset
        // before it shows short text.
        binding.tvText.maxLines = Integer.MAX_VALUE
        // For example, a 1080 px wide screen gives 872.64, which is truncated to 872 px for the
        // line count.
        val width = ScreenUtils.getInstance().getScreenWidth(mContext) * 0.808
        // 超过 6 行时折叠并显示“查看更多”
        if (TextViewUtils.getLineCount(binding.tvText, width.toInt()) > 6) {
            binding.rlChatText.setBackgroundResource(ResourceIds.drawable.drawable_chat_item_text)
            binding.tvText.maxLines = 6
            binding.viewBgMask.visibility = View.VISIBLE
            binding.llLookMore.visibility = View.VISIBLE
        } else {
            binding.viewBgMask.visibility = View.GONE
            binding.llLookMore.visibility = View.GONE
        }
        if (binding.llLookMore.visibility == View.VISIBLE) {
            binding.llLookMore.setOnClickListener { onExpandClick(it, binding) }
        }
    }

    companion object
}
