package unnamed

/**
 * A password page whose input can show an error: the host clears it again (dismissErrorView).
 */
interface PasswordErrorView {
    fun clearError()
}
