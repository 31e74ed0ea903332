/*
 * Builds a java.util.concurrent CancellationException with message, then sets cause through
 * initCause.
 */
package unnamed

import java.util.concurrent.CancellationException

internal fun createCancellationException(message: String?, cause: Throwable?): CancellationException =
    CancellationException(message).also { it.initCause(cause) }
