package unnamed

/**
 * The chat page, told when the user taps the morning check-in button of a chat card.
 */
interface SignEarlyListener {

    /** Signs the user in early; the result comes back through [SignEarlyCallback]. */
    fun onSignEarlyClick()
}
