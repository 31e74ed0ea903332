package unnamed

/** The page that hosts the chat list. */
interface ChatHost {

    interface Callback {
        /**
         * Closes the soft keyboard; with [isHideAttach] also the emoji / apps panel when no
         * keyboard is open.
         */
        fun hideSoftInputOrAttach(isHideAttach: Boolean)

        /** The chat session has been opened on the server. */
        fun onSessionStart()
    }
}
