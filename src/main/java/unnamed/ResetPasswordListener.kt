package unnamed

/**
 * The login page that opens the forgotten-password page for its forms.
 */
interface ResetPasswordListener {

    fun onResetClick()
}
