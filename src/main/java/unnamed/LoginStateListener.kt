package unnamed

/**
 * Told how a login that it started ended (LoginFlow calls it before the success or error handler
 * runs); a login page overrides what it needs, for example to save the account after success.
 */
interface LoginStateListener {

    fun onLoginSuccess() {}

    /**
     * @param hasDialog whether the error handler answers this error with a dialog or another page
     * (rather than a toast)
     */
    fun onLoginFailed(throwable: Throwable, hasDialog: Boolean) {}
}
