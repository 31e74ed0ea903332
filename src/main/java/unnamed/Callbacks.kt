package unnamed

interface Callbacks {
    /**
     * Declares no members; it serves only as a type.
     */
    interface Listener
    
    interface UpdateCallback: BaseView {
        fun onUpdate()
    }
}
