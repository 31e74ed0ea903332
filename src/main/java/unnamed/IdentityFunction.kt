/*
 * One shared single-argument function object returning its argument unchanged, null included.
 */
package unnamed

import kotlin.jvm.internal.Lambda

internal object IdentityFunction : Lambda<Any?>(1), (Any?) -> Any? {
    override operator fun invoke(x: Any?) = x
}
