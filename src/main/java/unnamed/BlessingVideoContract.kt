package unnamed

import com.fenlarex.blessing.entities.VideoBlessingInfo

/**
 * The start-up blessing video: the presenter loads it, and the view plays it, or is told that
 * there is nothing to play (onFinished) or that loading failed.
 */
interface BlessingVideoContract {

    interface BlessingVideoView : BaseView {
        fun showVideoInfo(info: VideoBlessingInfo)
        fun onFinished()
        fun onError(t: Throwable)
    }

    interface Presenter {
        fun loadBlessingVideo()
    }
}
