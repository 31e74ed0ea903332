package unnamed

/** What the chat's cards may ask of the chat page. */
interface ChatActionListener {
    /** A card's dialog reported the action [actionId]. */
    fun onDialogAction(dialogId: String, actionId: String)

    /** The morning check-in card was tapped: check in early. */
    fun cancel()

    /** Removes the typing indicator from the list. */
    fun hideLoadingItem()

    /** Shows [throwable]'s message as a text row. */
    fun showChatError2(throwable: Throwable)
}
