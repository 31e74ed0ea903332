package unnamed

import io.reactivex.Observable

/**
 * 会话管理模块契约定义
 */
interface QrCodePayStatusContract {

    /**
     * Has no members.
     */
    interface SessionPresenter

    /**
     * 会话 API 接口
     */
    interface SessionApi {
        /**
         * 根据 code 获取会话信息
         */
        fun fetchSession(sessionCode: String): Observable<*>

        /**
         * 根据 id 获取会话信息
         */
        fun fetchSessionById(sessionId: String): Observable<*>
    }

    /**
     * 会话 View 接口
     */
    interface SessionView : BaseView {
        /**
         * Signals only that a session loaded; no data is passed.
         */
        fun onSessionLoaded()
        fun showError(errorMsg: String?)
    }
}
