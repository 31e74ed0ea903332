/*
 * Sharing policy that ignores subscriptionCount and returns e.w built from SharingCommand.START.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.e

internal class EagerSharingStrategy : SubscriptionPolicy {
    override fun resolve(subscriptionCount: ValueProvider): Flow = e.w(
        SharingCommand.START)
    override fun toString(): String = "SharingStarted.Eagerly"
}
