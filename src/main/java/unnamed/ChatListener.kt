package unnamed

import com.fenlarex.jalvitro.assistant.entities.request.ChatRequestEntity

/**
 * Sends a chat turn on behalf of a chat row (a button, a tag, a feedback card): the assistant
 * screen and its chat page implement it.
 */
interface ChatListener {

    /**
     * @param text shown as the user's bubble when not empty
     * @param chatEntity the request to send
     * @param subscriber the row that sent it, handed back to the page once the answer arrives
     */
    fun sendChatMessage(text: String?, chatEntity: ChatRequestEntity?, subscriber: ChatSubscriber?)
}
