/*
 * Groups auth callbacks for a received code or an error, two empty markers, and a remote call that
 * binds a WeChat authorization code.
 */
package unnamed

import com.google.gson.JsonObject
import io.reactivex.Observable

/**
 * 认证流程接口
 */
interface AuthContract {

    interface AuthFlowMarker

    interface AuthCallback : BaseView {

        fun onAuthCodeReceived(authCode: String)

        fun onAuthError(authCode: String, errorCode: Int, msg: String?)
    }

    interface AuthTokenMarker

    /** 把微信授权码交给服务端绑定 */
    interface WeChatBindRemote {
        fun bindWeChat(authCode: String): Observable<JsonObject>
    }
}
