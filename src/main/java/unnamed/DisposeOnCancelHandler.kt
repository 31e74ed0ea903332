/*
 * When invoked with any cause, disposes the wrapped Releasable; toString names that handle.
 */
package unnamed

internal class DisposeOnCancelHandler(
    private val handle: Releasable
) : BaseAbstractClass() {
    override fun invoke(cause: Throwable?) = handle.dispose()
    override fun toString(): String = "DisposeOnCancel[$handle]"
}
