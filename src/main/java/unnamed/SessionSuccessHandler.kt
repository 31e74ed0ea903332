/*
 * Function object that reports a started session: it casts the presenter's view to ChatSessionView
 * and passes the response's sessionId to it.
 */
package unnamed

import com.fenlarex.fingerprint.entity.rsp.SessionRspDto
import com.fenlarex.fingerprint.presenter.PwdVerifyPresenter

/**
 * Session 成功回调类
 * @param presenter PwdVerifyPresenter 实例
 */
internal class SessionSuccessHandler(private val presenter: PwdVerifyPresenter) : (SessionRspDto) -> Unit {
    override fun invoke(dto: SessionRspDto) {
        (presenter.view2 as ChatSessionCallbacks.ChatSessionView).onSessionStarted(dto.sessionId)
    }
}
