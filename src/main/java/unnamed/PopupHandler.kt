package unnamed

/**
 * The screen that hosts the home popups (PopupHelper): queued popups show only while it allows,
 * under the same conditions as the home guides.
 */
interface PopupHandler : HomeGuideHost {
    fun canShowPopup(): Boolean = canShowHomeGuide()
}
