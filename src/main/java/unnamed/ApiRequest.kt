package unnamed

import android.content.Context
import com.fenlarex.jalvitro.network.exceptions.BusinessException
import com.fenlarex.jalvitro.network.exceptions.HttpResponseException
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import io.reactivex.Observable
import io.reactivex.Observer
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.HttpException
import retrofit2.Response

/**
 * One call to the API, sent on the io scheduler once per subscription; its answer, data or error,
 * arrives on the main thread, where the callers update their views (the token refresh call alone
 * runs and answers on the subscriber's thread). The server answers with the envelope {"code":0,"msg":"...","data":{...}}: code 0
 * emits data parsed as clazz; any other code fails with BusinessException(code, msg, data text).
 * A non-2xx status fails with retrofit's HttpException. When the stored token has expired it is
 * refreshed first; when the server refuses the token (HTTP 401), it is refreshed and the call is
 * sent once more.
 */
class ApiRequest<T>(
    private val apiClient: ApiClient,
    private val method: String,
    private val url: String,
    private val body: Any?,
    private val query: Map<String, *>?,
    private val clazz: Class<T>,
    private val withToken: Boolean = true
) : Observable<T>() {

    override fun subscribeActual(observer: Observer<in T>) {
        val context = apiClient.context
        val tokenManager = TokenManager.getInstance()
        val source = if (withToken && tokenManager.getStoredToken(context).isNotEmpty()
            && !tokenManager.isTokenValid(context)
        ) {
            tokenManager.getValidToken(context).flatMap { send(context, false) }
        } else {
            send(context, false)
        }
        // The token refresh call stays on the caller's thread: RefreshTokenManager holds its lock
        // on that thread until the answer is saved.
        (if (withToken) source.subscribeOn(SchedulerProvider.io()).observeOn(SchedulerProvider.mainThread()) else source)
            .subscribe(observer)
    }

    private fun send(context: Context, retried: Boolean): Observable<T> =
        Observable.fromCallable { execute(context) }
            .flatMap { parseResponse(it, clazz) }
            .onErrorResumeNext { t: Throwable ->
                if (withToken && !retried && t is HttpException && t.code() == 401
                    && TokenPrefs.getRefreshTokenValue(context).isNotEmpty()
                ) {
                    TokenManager.getInstance().refreshToken(context).flatMap { send(context, true) }
                } else {
                    Observable.error(t)
                }
            }

    private fun buildRequest(context: Context): Request {
        val httpUrl = apiClient.resolveUrl(url).toHttpUrl().newBuilder().apply {
            query?.forEach { (name, value) -> if (value != null) addQueryParameter(name, value.toString()) }
        }.build()
        val builder = Request.Builder().url(httpUrl)
        HostHeaders.headersFor(httpUrl.toString()).forEach { (name, value) -> builder.header(name, value) }
        if (withToken) {
            val token = TokenManager.getInstance().getToken(context)
            if (token.isNotEmpty()) builder.header("x-token", token)
        }
        if (method == "POST" && body is RequestBody) {
            builder.post(body)
        } else if (method == "POST") {
            val json = if (body is JsonElement) body.toString() else GsonUtils.toJson(body ?: JsonObject())
            builder.post(json.toRequestBody(JSON))
        } else {
            builder.get()
        }
        return builder.build()
    }

    /**
     * Sends the request and returns the whole JSON answer.
     */
    private fun execute(context: Context): JsonObject {
        val raw = apiClient.okHttpClient.newCall(buildRequest(context)).execute()
        val responseBody = raw.body ?: throw HttpResponseException(-1001, "response is null")
        if (!raw.isSuccessful) {
            val errorBody = responseBody.use { it.bytes().toResponseBody(it.contentType()) }
            throw HttpException(Response.error<Any>(errorBody, raw))
        }
        return ResponseParser.parseResponse(Response.success(responseBody, raw), JsonObject::class.java)
            ?: throw HttpResponseException(-1002, "responseBody is null")
    }

    /**
     * Unwraps the envelope: code 0 gives data as clazz (an empty object when data is missing),
     * any other code a BusinessException carrying msg and the data text.
     */
    fun <R> parseResponse(response: JsonObject, clazz: Class<R>): Observable<R> {
        val code = response.get("code")?.takeIf { !it.isJsonNull }?.asInt ?: -1
        val msg = response.get("msg")?.takeIf { !it.isJsonNull }?.asString ?: ""
        val data = response.get("data")?.takeIf { !it.isJsonNull }
        if (code != 0) {
            return Observable.error(BusinessException(code, msg, data?.toString() ?: ""))
        }
        @Suppress("UNCHECKED_CAST")
        val result = GsonUtils.fromJsonElement(data ?: JsonObject(), clazz as Class<out Any>) as R
        return Observable.just(result)
    }

    companion object {
        private val JSON = "application/json;charset=utf-8".toMediaTypeOrNull()
    }
}
