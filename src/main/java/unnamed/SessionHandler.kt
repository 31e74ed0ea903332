/*
 * Callback that hands the first component of a session response to the presenter's view; a null
 * response throws NullPointerException before the view is called.
 */
package unnamed

import com.fenlarex.fingerprint.entity.rsp.SessionRspDto
import com.fenlarex.fingerprint.presenter.MsgVerifyPresenter
import kotlin.jvm.internal.Lambda

private class SessionHandler(val presenter: MsgVerifyPresenter) : Lambda<Unit>(1),
    UnaryFunction<SessionRspDto?, Unit> {
    fun onSessionResult(it: SessionRspDto?) {
        this.presenter.view2.onSessionReceived(it!!.component1())
    }

    public override fun invoke(it: SessionRspDto?) {
        onSessionResult(it)
    }

}
