/*
 * Feeds HttpClientFactory the host names given at construction and the SSL pair read from
 * sslVerifier on each access.
 */
package unnamed

import android.content.Context
import android.util.Pair

class SslConfigProvider(
    private val mContext: Context,
    hasCache: Boolean,
    private val sslVerifier: PairProvider,
    private val hostNames: Array<String?>
) : HttpClientFactory(mContext, hasCache) {

    override val hosts: Array<String?>?
        get() = hostNames

    override val sslConfig: Pair<*, *>?
        get() = sslVerifier.pair
}
