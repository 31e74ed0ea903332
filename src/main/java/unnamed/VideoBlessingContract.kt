package unnamed

import com.fenlarex.blessing.entities.VideoBlessingInfo

/**
 * Groups the video blessing loading callbacks. Presenter declares no members.
 */
class VideoBlessingContract {

    interface VideoBlessingView : BaseView{
        fun onLoadStart()
        fun onLoadError(t: Throwable)
        fun onLoadSuccess(info: VideoBlessingInfo)
    }

    interface Presenter {
    }

}
