/*
 * Builds an OkHttpClient for an Env, picking key stores by environment. A default
 * SslConfigProvider with a HostVerifier is built first; TEST and PROD each try a key-store-backed
 * provider and fall back to that default client on IOException. The keyStore field lets callers
 * supply the PROD client store in advance.
 */
package unnamed

import android.content.Context
import com.fenlarex.jalvitro.network.entities.Env
import java.io.IOException
import okhttp3.OkHttpClient

object HttpClientProvider {

    /**
     * Client key store for the production environment; loaded from the raw resource when not set.
     */
    var keyStore: KeyStoreConfig? = null

    /**
     * hostNames is asserted non-null here, so an Env without hostNames throws before any branch
     * runs.
     */
    fun createHttpClient(context: Context, env: Env): OkHttpClient {
        val hostNames = env.hostNames
        val hostVerifier = HostVerifier(context, null)
        val sslFactory: HttpClientFactory = SslConfigProvider(
            context, false,
            hostVerifier, hostNames!!
        )

        // TEST reads a PKCS12 client store and a BKS trust store from assets.
        if (env == Env.TEST) {
            return try {
                val isDebugCaKeyStore = KeyStoreConfig(
                    "PKCS12",
                    context.assets.open("client_t.p12"),
                    "UI/WAMXx/ooyYWTJW+I7nQ=="
                )
                val truststore = KeyStoreConfig(
                    "bks",
                    context.assets.open("truststore-gat.bks"),
                    "aA6XQgVEOIs="
                )
                val socketFactory = SslSocketFactoryProvider(context, isDebugCaKeyStore, truststore)
                val sslFactory =
                    SslConfigProvider(context, false, socketFactory, hostNames)
                sslFactory.buildClient().newBuilder().build()
            } catch (e: IOException) {
                e.printStackTrace()
                // An asset that cannot be opened ends here, and the default client is returned
                // instead.
                sslFactory.buildClient().newBuilder().build()
            }
        }

        if (env == Env.PROD) {
            return try {
                var cpcc: KeyStoreConfig? = keyStore
                // A preset keyStore wins; otherwise the store is opened from raw resources on
                // every such call, without being kept.
                if(cpcc == null) {
                    cpcc = KeyStoreConfig(
                        "PKCS12",
                        context.resources.openRawResource(R.raw.cpcc),
                        "JPfA0S+yRqbiyhAD9OWSQA=="
                    )
                }
                // PROD passes no trust store and sets the provider's boolean to true, unlike the
                // other branches.
                val socketFactory = SslSocketFactoryProvider(context, cpcc, null)
                val sslFactoryV2 =
                    SslConfigProvider(context, true, socketFactory, hostNames)
                sslFactoryV2.buildClient().newBuilder().build()
            } catch (e: IOException) {
                e.printStackTrace()
                sslFactory.buildClient().newBuilder().build()
            }
        }
        // Any other Env value gets the default provider's client.
        return sslFactory.buildClient().newBuilder().build()
    }
}
