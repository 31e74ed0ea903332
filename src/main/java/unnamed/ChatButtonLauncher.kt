package unnamed

import android.content.Context
import com.fenlarex.jalvitro.assistant.entities.ChatButtonInfo
import com.fenlarex.jalvitro.assistant.entities.request.ChatRequestEntity
import com.fenlarex.jalvitro.assistant.track.AiClickEvent
import com.fenlarex.jalvitro.unirouter.pathconfig.ConfigMessenger

/**
 * Runs a button of a chat card (quick tag, message list entry, intent choice, bottom app): it
 * reports the click as "recommend_click_ai" with [source] as the type, then
 * - a button with a payload is sent to the assistant as a chat turn (its text becomes the user's
 *   bubble),
 * - a button with a link opens it,
 * - a button naming an app launches that app,
 * - any other button sends its text as a chat turn.
 */
object ChatButtonLauncher {

    @JvmStatic
    fun launch(
        context: Context,
        info: ChatButtonInfo,
        listener: ChatListener?,
        position: Int,
        trackHelper: TrackEventListener,
        source: String
    ) {
        // The rank is reported 1-based.
        val prop = AiClickEvent.createProp(source, info.appId ?: "", info.text ?: info.appName, position + 1)
        trackHelper.onTrackEvent(AiClickEvent(prop))
        when {
            !info.payload.isNullOrEmpty() -> sendChat(info, listener)
            !info.linkUrl.isNullOrEmpty() -> ConfigMessenger.push(context, info.linkUrl)
            !info.appId.isNullOrEmpty() || !info.appUrl.isNullOrEmpty() -> AppLauncher.launch(context, info.appInfo)
            else -> sendChat(info, listener)
        }
    }

    private fun sendChat(info: ChatButtonInfo, listener: ChatListener?) {
        val request = ChatRequestEntity()
        request.text = info.text
        request.payload = info.payload
        listener?.sendChatMessage(info.text, request, null)
    }
}
