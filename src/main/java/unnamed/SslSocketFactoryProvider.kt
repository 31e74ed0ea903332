/*
 * Supplies a Pair built from the context, the client key store and an optional trust key store;
 * trustKeyStore defaults to null.
 */
package unnamed

import android.content.Context
import android.util.Pair

/**
 * @param clientKeyStore 客户端所持的证书配置
 * @param trustKeyStore 信任的证书机构配置
 */
class SslSocketFactoryProvider(
    private val mContext: Context,
    private val clientKeyStore: KeyStoreConfig,
    private val trustKeyStore: KeyStoreConfig? = null
) :
    PairProvider {
    override val pair: Pair<*, *>
        get() = SslSocketFactoryUtils.getSSlSocketFactoryForBothway(mContext, clientKeyStore, trustKeyStore)
}
