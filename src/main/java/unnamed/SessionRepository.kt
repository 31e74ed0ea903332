package unnamed

import io.reactivex.Observable

/**
 * 定义获取会话信息的接口
 */
interface SessionRepository {
    /**
     * 根据 id 与会话码获取会话信息
     */
    fun requestSession(id: String?, sessionCode: String?): Observable<Boolean>
}
