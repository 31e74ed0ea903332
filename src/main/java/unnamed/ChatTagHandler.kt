package unnamed

import android.content.Context
import android.text.TextUtils
import com.fenlarex.jalvitro.assistant.entities.request.ChatRequestEntity
import com.fenlarex.jalvitro.assistant.entities.response.ChatTag
import com.fenlarex.jalvitro.assistant.track.AiClickEvent
import com.fenlarex.jalvitro.unirouter.pathconfig.ConfigMessenger

/** Handles a tap on one of the quick tags under the chat. */
object ChatTagHandler {

    /**
     * A tag with a link opens it; any other tag sends its text (with its content as the payload)
     * as the user's chat. The tap is tracked under [source] with the 1-based position.
     */
    @JvmStatic
    fun handle(
        context: Context,
        tag: ChatTag,
        listener: ChatListener?,
        position: Int,
        trackHelper: TrackEventListener?,
        source: String
    ) {
        if (!TextUtils.isEmpty(tag.linkUrl)) {
            ConfigMessenger.push(context, tag.linkUrl)
        } else {
            val request = ChatRequestEntity()
            request.text = tag.text
            if (!TextUtils.isEmpty(tag.content)) {
                request.payload = tag.content
            }
            listener?.sendChatMessage(tag.text, request, null)
        }
        trackHelper?.onTrackEvent(AiClickEvent(AiClickEvent.createProp(source, tag.appId, tag.text, position + 1)))
    }
}
