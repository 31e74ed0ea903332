/*
 * Disposes the held s41 handle each time it is invoked, whatever the cause, null included.
 */
package unnamed

class DisposeOnCancel(private val handle: s41) : l33() {
    override fun P(cause: Throwable?) {
        handle.dispose()
    }

    override fun invoke(cause: Throwable?) = P(cause)
}
