package unnamed

import okhttp3.EventListener
import okhttp3.Interceptor

/**
 * The network layer's entry point: getInstance()/getApiClient()/getJsonApiClient() give the app's
 * ApiClient (every POST it sends carries a JSON body), and it holds the settings that the OkHttp
 * client builder (GatClient) reads: extra application interceptors, an event listener and strict
 * mode (short fixed timeouts, no body logging). getRetryAction() is what runs when the refresh
 * token is refused (ApiClient's token-expired handler).
 */
object NetworkManager {

    private var interceptors: List<Interceptor?>? = null

    private var eventListener: EventListener? = null

    @Volatile
    private var strictMode = false

    @JvmStatic
    fun getInstance(): ApiClient = ApiClient.getInstance()

    @JvmStatic
    fun getApiClient(): ApiClient = ApiClient.getInstance()

    @JvmStatic
    fun getJsonApiClient(): ApiClient = ApiClient.getInstance()

    @JvmStatic
    fun getRetryAction(): Runnable? = ApiClient.getTokenExpiredHandler()

    @JvmStatic
    fun getInterceptors(): List<Interceptor?>? = interceptors

    @JvmStatic
    fun setInterceptors(interceptors: List<Interceptor?>?) {
        this.interceptors = interceptors
    }

    @JvmStatic
    fun getEventListener(): EventListener? = eventListener

    @JvmStatic
    fun setEventListener(eventListener: EventListener?) {
        this.eventListener = eventListener
    }

    @JvmStatic
    fun isStrictMode(): Boolean = strictMode

    @JvmStatic
    fun setStrictMode(strictMode: Boolean) {
        this.strictMode = strictMode
    }
}
