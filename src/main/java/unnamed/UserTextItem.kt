/*
 * Binds a user's chat text bubble, view type 115, through BaseChatItem. When FestivalStyleCache
 * returns a style for the context, the bubble's text color and background fill are taken from that
 * style, each parsed with a fallback hex string. With no style, the layout's own colors stay. The
 * text from info.text is set in both cases.
 */
package unnamed

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenlarex.jalvitro.assistant.entities.ChatText
import com.fenlarex.jalvitro.utils.ColorUtils

class UserTextItem(
    private val context: Context,
    private val trackHelper: TrackEventListener,
    info: ChatText,
    listener: ChatListener? = null
) :
    BaseChatItem<ChatText>(context, trackHelper, info, listener) {
    override fun getItemViewType(position: Int): Int = 115

    override fun getLayoutId(viewType: Int): Int = R.layout.layout_ai_chat_item_text_user

    override fun bind(info: ChatText, holder: RecyclerView.ViewHolder, position: Int) {
        val styleEntity  = FestivalStyleCache.getStyleEntity(context)
        val tvText = holder.itemView.requireViewById<TextView>(R.id.text)
        if (styleEntity != null){
            val parseColor= ColorUtils.parseColorRGBA2ARGB(FestivalStyleCache.getStyleEntity(context)?.dialogTextColor,"#ffffff")
            val parseColor1= ColorUtils.parseColorRGBA2ARGB(FestivalStyleCache.getStyleEntity(context)?.dialogTextBgColor,"#FF6600")
            // The cast requires the layout's background to be a GradientDrawable; any other
            // drawable type throws ClassCastException here.
            val gradientDrawable=(tvText.background as GradientDrawable)
            gradientDrawable.setColor(parseColor1)
            tvText.setTextColor(parseColor)
            tvText.background=gradientDrawable
        }
        tvText.text = info.text
    }
}
