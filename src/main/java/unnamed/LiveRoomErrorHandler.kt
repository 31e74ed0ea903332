package unnamed

import com.fenlarex.jalvitro.live.presenter.LiveRoomPresenter

internal class LiveRoomErrorHandler(private val presenter: LiveRoomPresenter) : (Throwable) -> Unit {
    /**
     * The cast throws if the presenter's view isn't a LiveDataCallback2.
     */
    override fun invoke(e: Throwable) {
        (presenter.getView2() as LiveDataCallbacks.LiveDataCallback2).onError(e)
    }
}
