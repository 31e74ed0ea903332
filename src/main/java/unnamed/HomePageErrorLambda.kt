/*
 * Error callback for a HomePagePresenter that prints the throwable and its cause, then hides
 * loading and shows the error view on the presenter's view.
 */
package unnamed

import com.fenlarex.homepage.presenter.HomePagePresenter

internal class HomePageErrorLambda(
    private val presenter: HomePagePresenter
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        e.printStackTrace()
        if (e.cause != null) {
            e.cause!!.printStackTrace()
        }
        val hostView = HomePagePresenter.getView(this.presenter)
        hostView.hideLoading()
        HomePagePresenter.getView(this.presenter).showErrorView(e)
    }
}
