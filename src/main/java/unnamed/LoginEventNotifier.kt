package unnamed

/**
 * Tells the app that the user has been logged out: the listeners of login status changes
 * (LoginStatusNotifier) hear of it.
 */
object LoginEventNotifier {

    fun notifyLoggedOut() {
        LoginStatusNotifier.notifyChanged()
    }
}
