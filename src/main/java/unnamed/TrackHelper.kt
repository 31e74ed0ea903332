package unnamed

/**
 * 页面埋点上报器（BaseActivity/BaseFragment 的 getTrackHelper()），聊天条目用的名字。
 */
typealias TrackHelper = TrackEventListener
