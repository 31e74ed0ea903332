/*
 * Singleton predicate that ignores its arguments and returns true, whether it is called with zero
 * arguments or one.
 */
package unnamed

import androidx.annotation.RestrictTo

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
object AlwaysTrueFunction : Function0<Boolean>, Function1<Any, Boolean> {
    override fun invoke(): Boolean {
        return true
    }

    override fun invoke(ignored: Any): Boolean {
        return true
    }
}
