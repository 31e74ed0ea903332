/*
 * Function object that receives a session response, casts the presenter's view to the
 * message-verify view and passes the result to it.
 */
package unnamed

import com.fenlarex.fingerprint.entity.rsp.SessionRspDto
import com.fenlarex.fingerprint.presenter.MsgVerifyPresenter

class MsgVerifySessionCallback(private val presenter: MsgVerifyPresenter) : (SessionRspDto) -> Unit {

    override fun invoke(dto: SessionRspDto) {
        onSessionResult(dto)
    }

    private fun onSessionResult(dto: SessionRspDto) {
        val verifyView = presenter.getView2() as MsgVerifyContract.View2
        verifyView.showSessionResult(dto)
    }
}
