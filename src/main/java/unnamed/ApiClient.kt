package unnamed

import android.content.Context
import android.net.Uri
import com.fenlarex.jalvitro.network.entities.RefreshTokenEntity
import com.fenlarex.jalvitro.network.exceptions.RefreshTokenErrorException
import com.fenlarex.jalvitro.network.exceptions.RefreshTokenExpiredException
import com.fenlarex.jalvitro.network.token.RefreshToken
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File
import retrofit2.HttpException

/**
 * The app's API client. Paths are relative to the base URL that DomainConfigProvider gives (the
 * custom host of the debug host switch when one is saved, else the Env host); calls return
 * ApiRequest, an Observable of the parsed data. init(context) must run first (TokenManager.init
 * does it).
 */
class ApiClient private constructor(val context: Context) {

    /**
     * The OkHttp client every request goes through; replaceable (for example by one built with
     * the app's header interceptors).
     */
    var okHttpClient: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(RetryConfig.retryDelayMillis, TimeUnit.SECONDS)
        .readTimeout(RetryConfig.retryDelayMillis, TimeUnit.SECONDS)
        .writeTimeout(RetryConfig.retryDelayMillis, TimeUnit.SECONDS)
        .retryOnConnectionFailure(false)
        .build()

    /** Base URL of the main (fenlarex) API host, ending with "/". */
    fun getBaseUrl(): String = DomainConfigProvider.getApiHosts(context).fenlarexApiHost

    /**
     * A full URL is kept; a path goes under the base URL ("api2/..." paths too, both hosts being
     * one server pair).
     */
    fun resolveUrl(url: String): String =
        if (url.startsWith("http://") || url.startsWith("https://")) url
        else getBaseUrl() + url.removePrefix("/")

    /** POST of body as JSON (an empty object when body is null). */
    fun <T> post(url: String, body: Any?, clazz: Class<T>): ApiRequest<T> =
        ApiRequest(this, "POST", url, body, null, clazz)

    /**
     * POST of the file as multipart form data, in the part "file" (no media type), answered in
     * the same envelope as the JSON calls.
     */
    fun <T> uploadFile(url: String, file: File, clazz: Class<T>): ApiRequest<T> {
        val body = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("file", file.name, file.asRequestBody())
            .build()
        return ApiRequest(this, "POST", url, body, null, clazz)
    }

    /** POST with an empty JSON body. */
    fun <T> post(url: String, clazz: Class<T>): ApiRequest<T> = post(url, null, clazz)

    fun <T> postJson(url: String, body: Any?, clazz: Class<T>): ApiRequest<T> = post(url, body, clazz)

    fun <T> postWithoutBody(url: String, clazz: Class<T>): ApiRequest<T> = post(url, null, clazz)

    /** POST of the parameters as a JSON object. */
    fun <T> postParams(url: String, params: Map<String, *>?, clazz: Class<T>): ApiRequest<T> =
        post(url, params, clazz)

    /** POST of body as JSON. */
    fun <T> postWithBody(url: String, body: Any?, clazz: Class<T>): ApiRequest<T> = post(url, body, clazz)

    /** POST of body when there is one, else GET (as request). */
    fun <T> send(url: String, body: Any?, clazz: Class<T>): ApiRequest<T> = request(url, body, clazz)

    /** GET without parameters. */
    fun <T> request(url: String, clazz: Class<T>): ApiRequest<T> = get(url, clazz)

    /** POST of body when there is one, else GET. */
    fun <T> request(url: String, body: Any?, clazz: Class<T>): ApiRequest<T> =
        if (body != null) post(url, body, clazz) else get(url, clazz)

    /** POST of the parameters as a JSON object. */
    fun <T> requestWithParams(url: String, params: Map<String, *>?, clazz: Class<T>): ApiRequest<T> =
        post(url, params, clazz)

    /** GET with query parameters. */
    fun <T> requestGet(url: String, query: Map<String, *>?, clazz: Class<T>): ApiRequest<T> =
        ApiRequest(this, "GET", url, null, query, clazz)

    operator fun <T> get(url: String, clazz: Class<T>): ApiRequest<T> = requestGet(url, null, clazz)

    fun <T> get(url: String, query: Map<String, *>?, clazz: Class<T>): ApiRequest<T> =
        requestGet(url, query, clazz)

    fun <T> getWithParams(url: String, query: Map<String, *>?, clazz: Class<T>): ApiRequest<T> =
        requestGet(url, query, clazz)

    /** GET with the fields of a request object (its JSON names) as query parameters. */
    fun <T> getWithParams(url: String, params: Any?, clazz: Class<T>): ApiRequest<T> =
        requestGet(url, params?.let { GsonUtils.toMap(it) }, clazz)

    fun <T> getWithQueryMap(url: String, query: Map<String, *>?, clazz: Class<T>): ApiRequest<T> =
        requestGet(url, query, clazz)

    fun <T> doGet(url: String, query: Map<String, *>?, clazz: Class<T>): ApiRequest<T> =
        requestGet(url, query, clazz)

    fun <T> getJson(url: String, clazz: Class<T>): ApiRequest<T> = requestGet(url, null, clazz)

    /**
     * Exchanges the refresh token for new tokens, without the access token. A refusal (HTTP 401
     * or 403) means the refresh token has expired; any other failure is a refresh error.
     */
    fun refreshToken(entity: RefreshTokenEntity): Observable<RefreshToken> =
        ApiRequest(this, "POST", REFRESH_TOKEN_URL, entity, null, RefreshToken::class.java, false)
            .onErrorResumeNext { t: Throwable ->
                if (t is HttpException && (t.code() == 401 || t.code() == 403)) {
                    Observable.error(RefreshTokenExpiredException("refresh token refused", t))
                } else {
                    Observable.error(RefreshTokenErrorException(t.message, t))
                }
            }

    companion object {
        const val REFRESH_TOKEN_URL = "api/v1/passport/refresh_token"

        @Volatile
        private var sInstance: ApiClient? = null

        @Volatile
        private var tokenExpiredHandler: Runnable? = null

        /**
         * Builds the client for this application; a later call with another application context
         * (a new process under test) builds a new one.
         */
        @JvmStatic
        fun init(context: Context) {
            val appContext = context.applicationContext ?: context
            synchronized(ApiClient::class.java) {
                if (sInstance?.context !== appContext) {
                    sInstance = ApiClient(appContext)
                }
            }
        }

        @JvmStatic
        fun getInstance(): ApiClient =
            sInstance ?: throw IllegalStateException("ApiClient.init(context) has not been called")

        @get:JvmName("instance")
        val instance: ApiClient
            get() = getInstance()

        @JvmStatic
        fun client(): ApiClient = getInstance()

        @JvmStatic
        fun api(): ApiClient = getInstance()

        /**
         * The API hosts in use (base URLs), one entry when both are the same host; null before
         * init.
         */
        @JvmStatic
        val hosts: Array<String>?
            get() = sInstance?.let { client ->
                val entity = DomainConfigProvider.getApiHosts(client.context)
                arrayOf(entity.fenlarexApiHost, entity.igeidaoApiHost).distinct().toTypedArray()
            }

        /**
         * The API host that url belongs to (its host name), or null when url is on no API host.
         */
        @JvmStatic
        fun getDomain(url: String?): String? {
            val host = Uri.parse(url ?: return null).host ?: return null
            val apiHosts = hosts ?: return null
            return apiHosts.mapNotNull { Uri.parse(it).host }.firstOrNull { it == host }
        }

        /**
         * Run when the refresh token is refused: by default it logs the tokens out (stored and
         * cached); the app may set its own (for example one that also clears the session and
         * opens the login page).
         */
        @JvmStatic
        fun getTokenExpiredHandler(): Runnable = tokenExpiredHandler ?: Runnable {
            sInstance?.let { client ->
                TokenManager.getInstance().clearTokens(client.context)
            }
        }

        @JvmStatic
        fun setTokenExpiredHandler(handler: Runnable?) {
            tokenExpiredHandler = handler
        }
    }
}
