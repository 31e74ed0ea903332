package unnamed

import kotlin.jvm.internal.Lambda

/**
 * A function that takes a single value and returns it.
 */
private object IdentityFunction  : Lambda<Any?>(1), Function1<Any?, Any?> {
    /**
     * Returns the argument unchanged. The arity 1 given to Lambda matches this.
     */
    override fun invoke(value: Any?): Any? = value
}
