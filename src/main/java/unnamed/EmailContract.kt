/*
 * A callback contract that tells a listener the email value has changed, possibly to null.
 */
package unnamed

interface EmailContract {

    interface Listener {
        fun onEmailChanged(email: String?)
    }
}
