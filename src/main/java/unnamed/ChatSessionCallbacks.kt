/*
 * Declares a chat session view contract for start and error callbacks, plus two empty marker
 * interfaces.
 */
package unnamed

interface ChatSessionCallbacks {
    interface ChatSessionView : BaseView {
        fun onSessionStarted(sessionId: String)
        fun onSessionError(errorMsg: String)
    }

    interface ChatSessionEvents

    interface ChatSessionStates
}
