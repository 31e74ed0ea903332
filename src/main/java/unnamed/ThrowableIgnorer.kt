/*
 * Function object that accepts a Throwable and does nothing with it.
 */
package unnamed

internal object ThrowableIgnorer : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {}
}
