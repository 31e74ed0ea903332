/*
 * Supplies a one-argument function that returns true for every throwable, including null.
 */
package unnamed

internal object AlwaysTrueLambda : UnaryFunction<Throwable?, Boolean?> {
    override fun invoke(e: Throwable?): Boolean {
        return true
    }
}
