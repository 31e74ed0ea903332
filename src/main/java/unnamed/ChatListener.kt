package unnamed

import com.fenlarex.jalvitro.assistant.entities.request.ChatRequestEntity

/**
 * Sends a chat request on behalf of a chat item. [text], when not empty, is shown as the user's
 * bubble; [subscriber] is the item waiting for the answer (null when none waits).
 */
interface ChatListener {
    fun sendChatMessage(text: String?, chatEntity: ChatRequestEntity?, subscriber: ChatSubscriber?)
}
