package unnamed

import com.fenlarex.jalvitro.assistant.entities.response.AIStylesCollection

/**
 * Contract of the AI style picking page: the page shows the styles the server offers, and the
 * presenter loads them and commits the chosen one.
 */
interface AIGuideContract {

    /** Marks the style page's presenter. */
    interface Marker

    interface StyleListView : BaseView {
        /** The chosen style was committed: leave the page and go on. */
        fun hideProgress()

        /** Committing the chosen style failed. */
        fun showProgress()

        fun showEmpty()

        fun showError()

        fun showStyles(styles: ArrayList<AIStylesCollection.AIStyle>)
    }
}
