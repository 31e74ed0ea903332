/*
 * Builds an OkHttp client for subclasses: a base client, overridable through createBaseClient, is
 * copied through newBuilder and given the subclass's SSL socket factory and trust manager, a
 * hostname verifier over the hosts from getHosts, and a cookie jar bound to the application
 * context.
 */
package unnamed

import android.content.Context
import android.util.Pair
import com.fenlarex.jalvitro.interfaceapi.GatClient
import com.fenlarex.jalvitro.interfaceapi.cookie.CookieJarManager
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager
import okhttp3.OkHttpClient

abstract class HttpClientFactory(val context: Context, val cacheEnabled: Boolean) {
    open fun createBaseClient(context: Context): OkHttpClient {
        return GatClient(context).okhttpClient()
    }

    fun buildClient(): OkHttpClient {
        val client = createBaseClient(context)
        val sslConfig = getSslConfig()
        return client.newBuilder()
            .sslSocketFactory(sslConfig.first, sslConfig.second)
            .hostnameVerifier(TrustedHostnameVerifier(getHosts()))
            .cookieJar(CookieJarManager(context.applicationContext)).build()
    }

    abstract fun getSslConfig(): Pair<SSLSocketFactory, X509TrustManager>
    abstract fun getHosts(): Array<String>
}
