/*
 * Builds each emoji cell in code rather than from a layout, sizing it from the screen density, and
 * binds it by position from the shared list. Every bind resets the image, the accessibility text
 * and the click handler, so a recycled cell never keeps another emoji's state.
 */
package unnamed

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.fenlarex.jalvitro.AppImageLoader
import com.fenlarex.jalvitro.assistant.entities.response.EmojiRsp

/**
 * The emoji panel's grid: one image per emoji; a tap hands the emoji to [onItemClick]. It shows
 * [emojis] as they are, so the owner refills that list and calls notifyDataSetChanged.
 */
class EmojiAdapter(
    private val context: Context,
    private val emojis: List<EmojiRsp.Emoji>,
    private val onItemClick: (EmojiRsp.Emoji) -> Unit
) : RecyclerView.Adapter<EmojiAdapter.EmojiHolder>() {

    class EmojiHolder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EmojiHolder {
        /**
         * 56 dp tall with 8 dp padding, converted to pixels: at density 3.0 the cell is 168 px
         * tall with 24 px padding. toInt drops any fraction.
         */
        val size = (56 * context.resources.displayMetrics.density).toInt()
        val padding = (8 * context.resources.displayMetrics.density).toInt()
        val imageView = ImageView(context).apply {
            // MATCH_PARENT width lets the cell fill whatever column width the grid gives it.
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size)
            setPadding(padding, padding, padding, padding)
            scaleType = ImageView.ScaleType.FIT_CENTER
        }
        return EmojiHolder(imageView)
    }

    override fun onBindViewHolder(holder: EmojiHolder, position: Int) {
        val emoji = emojis[position]
        AppImageLoader.loadDefault(holder.imageView, emoji.imageUrl)
        // Screen readers announce the emoji's text in place of the image.
        holder.imageView.contentDescription = emoji.text
        holder.imageView.setOnClickListener { onItemClick(emoji) }
    }

    override fun getItemCount(): Int = emojis.size
}
