package unnamed

import com.fenlarex.jalvitro.track.TrackEvent

// TrackEventListener（BaseActivity/BaseFragment 的 getTrackHelper() 所给的页面埋点上报器）的两个简写。

/** 上报一个埋点事件 */
fun TrackEventListener.track(event: TrackEvent<*>) = onTrackEvent(event)

/** 上报按钮点击（只有按钮名） */
fun TrackEventListener.trackButtonClick(btnName: String) = onButtonClick(btnName)
