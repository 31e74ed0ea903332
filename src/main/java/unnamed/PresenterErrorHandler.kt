/*
 * Error callback that ignores the throwable, null included, and reports a failed request to the
 * presenter's view.
 */
package unnamed

import com.fenlarex.fingerprint.presenter.MsgVerifyPresenter

internal class PresenterErrorHandler(private val presenter: MsgVerifyPresenter): Function1<Throwable?, Unit> {

    override fun invoke(p1: Throwable?) {
        (presenter.view as MsgVerifyContract.MsgVerifyView).onRequestFailed()
    }
}
