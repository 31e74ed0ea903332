/*
 * POSTs a WeChat authorization code as {"code": authCode} to the bind path and returns the raw
 * JSON reply as an Observable.
 */
package unnamed

import com.google.gson.JsonObject
import io.reactivex.Observable

class WeChatBindRepository : AuthContract.WeChatBindRemote {
    override fun bindWeChat(authCode: String): Observable<JsonObject> {
        return ApiClient.getInstance()
                .post("api/v1/common/bind_wechat_code", mapOf("code" to authCode), JsonObject::class.java)
    }

    companion object
}
