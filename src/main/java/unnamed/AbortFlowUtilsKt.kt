package unnamed

import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlinx.coroutines.flow.FlowCollector

/**
 * Rethrows this [AbortFlowException] unless it was thrown for [owner].
 */
@PublishedApi
internal fun AbortFlowException.checkOwner(owner: FlowCollector<*>) {
    // This is a reference comparison, so a distinct but equal collector still gets the exception
    // rethrown.
    if (this.owner !== owner) throw this
}
