/*
 * Adapts a given CoroutineContext into a CoroutineScope, exposing it unchanged and printing it in
 * toString.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

/**
 * Wrapper for a given [CoroutineContext].
 */
class CoroutineScopeHolder(override val coroutineContext: CoroutineContext) : CoroutineScope {
    override fun toString(): String = "CoroutineScope(coroutineContext=$coroutineContext)"
}
