package unnamed

import com.fenlarex.blessing.entities.VideoBlessingInfo

/**
 * Groups the video blessing loading callbacks and the presenter that loads a video by id.
 */
class VideoBlessingContract {

    interface VideoBlessingView : BaseView{
        fun onLoadStart()
        fun onLoadError(t: Throwable)
        fun onLoadSuccess(info: VideoBlessingInfo)
    }

    interface Presenter {
        fun loadVideo(id: String)
    }

}
