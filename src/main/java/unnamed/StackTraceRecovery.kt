/*
 * Finds the canonical class names of the coroutine continuation base and of this file's class by
 * reflection. If a lookup fails, a fixed name is used instead. passThrough returns its exception
 * unchanged.
 */
package unnamed

@JvmField
internal val baseContinuationClassName = runCatching {
    Class.forName("kotlin.coroutines.jvm.internal.BaseContinuationImpl").canonicalName
}.getOrDefault("kotlin.coroutines.jvm.internal.BaseContinuationImpl")

@JvmField
internal val stackTraceRecoveryClassName = runCatching {
    Class.forName("unnamed.StackTraceRecoveryKt").canonicalName
}.getOrDefault("kotlinx.coroutines.internal.StackTraceRecoveryKt")

public fun passThrough(exception: Throwable): Throwable = exception
