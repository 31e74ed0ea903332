/*
 * Forwards an error to the presenter's view, cast to ChatSessionView, as a session error; a null
 * message becomes empty.
 */
package unnamed

import com.fenlarex.fingerprint.presenter.PwdVerifyPresenter

/**
 * 错误处理
 *
 */
internal class PwdVerifyErrorHandler
/**
 * @param presenter 持有外部类
 */
    (private val presenter: PwdVerifyPresenter) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        val view = presenter.view as ChatSessionCallbacks.ChatSessionView
        view.onSessionError(error.message ?: "")
    }
}
