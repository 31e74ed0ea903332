/*
 * Reads coroutine debug switches from system properties once, at initialization, and keeps a
 * shared atomic id counter.
 */
package unnamed

import java.util.concurrent.atomic.AtomicLong

@JvmField
internal val DEBUG: Boolean = systemProp("kotlinx.coroutines.debug").let { value ->
    when (value) {
        // Values other than on, empty, auto or off make initialization fail.
        null -> false
        "on", "" -> true
        "auto", "off" -> false
        else -> error("System property 'kotlinx.coroutines.debug' has unrecognized value '$value'")
    }
}

@JvmField
internal val RECOVER_STACK_TRACES: Boolean = DEBUG && systemFlag("kotlinx.coroutines.stacktrace.recovery", true)

/**
 * 协程调试id
 */
@JvmField
internal val COROUTINE_ID = AtomicLong(0)
