/*
 * Adapter that shows one vlayout row of quick-tag buttons in a horizontal LinearLayout. Every tag
 * has the same width, computed once from the screen width so that about 4.7 tags fill it. Each
 * bind rebuilds the tag views from quickTags.buttons. A click goes to ChatButtonLauncher with the
 * tag's index and the source "dialog_quick_tags".
 */
package unnamed

import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.fenlarex.R
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.LayoutHelper
import com.fenlarex.jalvitro.assistant.entities.ChatButtonInfo
import com.fenlarex.jalvitro.assistant.entities.ChatQuickTags
import com.fenlarex.jalvitro.utils.ScreenUtils
import kotlin.math.floor

/**
 * 聊天快捷标签
 */
class QuickTagsAdapter(
    private val context: Context,
    private val trackHelper: TrackEventListener,
    private val quickTags: ChatQuickTags,
    private val chatListener: ChatListener? = null
) :
    DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {

    private val tagGap = context.resources.getDimensionPixelSize(R.dimen.dimen_ai_chat_item_quick_tag_gap)
    private val leftMargin = context.resources.getDimensionPixelSize(R.dimen.dimen_ai_chat_item_quick_tag_left_margin)
    private val rightMargin = context.resources.getDimensionPixelSize(R.dimen.dimen_ai_chat_item_quick_tag_right_margin)
    /**
     * floor(4.7f) is 4, so four gaps are taken from the screen width before dividing. Example: a
     * 1080px screen, a 30px left margin and a 20px gap give (1080 - 30 - 80) / 4.7 ≈ 206.4, so
     * 206px. The right margin is not subtracted.
     */
    private val itemWidth = ((ScreenUtils.getInstance().getScreenWidth(context) - leftMargin - tagGap * floor(
        4.7f
    )) / 4.7f).toInt()

    private fun onTagClick(info: ChatButtonInfo, index: Int, view: View) {
        ChatButtonLauncher.launch(context, info, chatListener, index, trackHelper, "dialog_quick_tags")
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return HomeViewHolder.createViewHolder(
            context,
            LayoutInflater.from(context)
                .inflate(R.layout.layout_ai_chat_item_quick_tags, parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder.itemView.requireViewById<LinearLayout>(R.id.tagItems).apply {
            // Old tags are cleared first, so binding again does not add a second set.
            removeAllViews()
            // A null list gives lastIndex 0 and adds no tags. An empty list gives -1 and also adds
            // no tags.
            val lastIndex = quickTags.buttons?.lastIndex ?: 0
            quickTags.buttons?.forEachIndexed { index , info ->
                val view = createTagView(this, info)
                view.setOnClickListener {
                    onTagClick(info, index, it)
                }
                val itemLp = LinearLayout.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
                // Only the first tag gets the left margin. Each tag gets tagGap on its right,
                // except the last, which gets rightMargin instead. A single tag gets both edge
                // margins.
                if (index == 0) {
                    itemLp.leftMargin = leftMargin
                }
                itemLp.rightMargin = tagGap
                if (index == lastIndex) {
                    itemLp.rightMargin = rightMargin
                }

                addView(view, itemLp)
            }
        }
    }

    private fun createTagView(parent: ViewGroup, info: ChatButtonInfo): View {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_ai_chat_item_quick_tag, parent, false)
        val textView = view.requireViewById<TextView>(R.id.text)
        val imageView = view.findViewById<ImageView>(R.id.image)
        AssistantImageLoader.load(context, imageView, info.imageUrl)
        textView.text = info.text
        return view
    }

    /**
     * The adapter always shows exactly one row, holding all the tags.
     */
    override fun getItemCount(): Int = 1

    /**
     * Every position reports the same fixed view type, 122.
     */
    override fun getItemViewType(position: Int): Int = 122

    override fun onCreateLayoutHelper(): LayoutHelper {
        return SingleLayoutHelper().apply {
            VLayoutRegistry.of(context).register(this)
            // The helper's side margins are set to zero, so the edge spacing comes only from the
            // first and last tags' own margins.
            setMarginLeft(0)
            setMarginRight(0)
        }
    }
}
