/*
 * A shared no-argument function object whose invoke does nothing and returns Unit.
 */
package unnamed

internal object NoOpAction : Function0<Unit> {
    override fun invoke() {}
}
