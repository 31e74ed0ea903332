package unnamed

/**
 * Contract of the assistant's manager authorisation page: the manager agrees to the assistant's
 * protocol with a session code from identity verification.
 */
interface AssistantManagerAuthContract {

    /** The authorisation page's presenter. */
    interface Marker {
        /** Sends the manager's agreement for [managerId] with the verified [sessionCode]. */
        fun authorize(managerId: String?, sessionCode: String?)
    }

    interface LifecycleListener : BaseView {
        /** The agreement was accepted. */
        fun onComplete()

        /** The agreement request failed. */
        fun onError(e: Throwable)
    }
}
