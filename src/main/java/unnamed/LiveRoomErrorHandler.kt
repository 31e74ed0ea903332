package unnamed

import com.fenlarex.jalvitro.live.presenter.LiveRoomPresenter

internal class LiveRoomErrorHandler(private val presenter: LiveRoomPresenter) : (Throwable) -> Unit {
    /**
     * The cast throws if the presenter's view isn't a LiveDataCallback.
     */
    override fun invoke(e: Throwable) {
        (presenter.getView() as LiveDataCallbacks.LiveDataCallback).onError(e)
    }
}
