/*
 * Groups an empty SaveMarker and a BaseView listener for save success or failure.
 */
package unnamed

interface SaveCallbacks {
    interface SaveMarker {}

    interface SaveListener : BaseView {
        fun onShowSaveFailed()

        fun onSaveSuccess()
    }
}
