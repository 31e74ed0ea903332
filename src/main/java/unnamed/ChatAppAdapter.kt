/*
 * Binds chat bottom app entries to item rows by loading each icon and title. Each row gets a click
 * handler that passes the entry and its position to ChatButtonLauncher. The handler acts only when
 * the row's context is an AssistantMainActivity that also implements ChatListener.
 */
package unnamed

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.fenlarex.jalvitro.AppImageLoader
import com.fenlarex.jalvitro.assistant.activity.AssistantMainActivity
import com.fenlarex.jalvitro.assistant.entities.ChatBottomAppInfo
import java.util.ArrayList

class ChatAppAdapter(context: Context, chatApps: ArrayList<ChatBottomAppInfo>) :
    CommonAdapter<ChatBottomAppInfo>(context, chatApps) {

    override fun convert(
        holder: HomeViewHolder?,
        app: ChatBottomAppInfo?,
        viewType: Int,
        position: Int
    ) {
        if (holder != null) {
            val view = holder.getConvertView()
            val ivApp = view.findViewById<ImageView>(R.id.ivApp)
            // A null app or null image URL passes an empty string to the loader instead of
            // skipping the call.
            AppImageLoader.loadDefault(ivApp, app?.imageUrl ?: "")
            // requireViewById throws if the row has no tvTitle, whereas findViewById above returns
            // null for a missing ivApp.
            val tvTitle = view.requireViewById<TextView>(R.id.tvTitle)
            tvTitle.text = app?.text
            view.setOnClickListener {
                onAppClick(view, app, position, it)
            }
        }
    }

    /**
     * Every entry uses the same item_app layout, whatever its position.
     */
    override fun getLayoutAsItemViewType(t: ChatBottomAppInfo?, position: Int): Int {
        return R.layout.item_app
    }

    companion object{
        private fun onAppClick(
            view: View,
            info: ChatBottomAppInfo?,
            position: Int,
            v: View
        ) {
            // Both type checks must pass, or the click is ignored; a null entry is also dropped
            // before launching.
            if (view.context is AssistantMainActivity && view.context is ChatListener) {
                if (info == null) {
                    return
                }
                ChatButtonLauncher.launch(
                    view.context,
                    info,
                    view.context as ChatListener,
                    position,
                    (view.context as AssistantMainActivity).getTrackHelper(),
                    "default_app"
                )
            }
        }
    }
}
