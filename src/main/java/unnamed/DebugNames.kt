/*
 * Debug-text helpers: a simple class name, an identity-hash hex tag, and a continuation label that
 * falls back to the class name if toString throws.
 */
package unnamed

import kotlinx.coroutines.internal.DispatchedContinuation

internal val Any.classSimpleName: String
    get() = javaClass.simpleName

internal val Any.hexAddress: String
    get() = Integer.toHexString(System.identityHashCode(this))

internal fun CoroutineContinuation<*>.toDebugString(): String =
    if (this is DispatchedContinuation<*>) toString() else runCatching {
        "$this@$hexAddress"
    }.getOrElse {
        "${javaClass.name}@$hexAddress"
    }
