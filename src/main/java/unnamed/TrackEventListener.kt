/*
 * Receiver for tracking page events, plain button clicks by name, and button click events.
 */
package unnamed

import com.fenlarex.jalvitro.track.TrackEvent
import com.fenlarex.jalvitro.track.event.BtnClickEvent

interface TrackEventListener {

    /**
     * 触发页面事件
     */
    fun onTrackEvent(event: TrackEvent<*>)

    /**
     * 针对仅仅只是点击事件处理
     */
    fun onButtonClick(btnName: String)


    /**
     * btn点击上报
     */
    fun onBtnClickEvent(event: BtnClickEvent)
}
