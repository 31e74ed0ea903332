/*
 * Singleton function object whose invoke runs one fixed call chain.
 */
package unnamed

internal object FlushDebugLambda : () -> Unit {
    override fun invoke() { kotlinx.coroutines.debug.internal.a.a().j() }
}
