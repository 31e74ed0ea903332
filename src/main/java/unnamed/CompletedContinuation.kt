/*
 * Records how a continuation completed: its result, optional cancellation handlers and the cause
 * if it was cancelled. Cancellation is derived only from cancelCause being set. The handlers run
 * through the SwitchableSource that is passed in.
 */
package unnamed

internal data class CompletedContinuation(
    @JvmField val result: Any?,
    @JvmField val cancelHandler: BaseAbstractClass? = null,
    @JvmField val onCancellation: UnaryFunction<Throwable, Unit>? = null,
    @JvmField val idempotentResume: Any? = null,
    @JvmField val cancelCause: Throwable? = null
) {
    /**
     * Returns `true` when this [CompletedContinuation] has a [cancelCause].
     */
    public val cancelled: Boolean get() = cancelCause != null

    /**
     * Invokes [cancelHandler] and [onCancellation] handlers.
     */
    public fun invokeHandlersOnCancellation(cont: SwitchableSource, cause: Throwable) {
        // cancelHandler runs before onCancellation, and each one is skipped when it is null.
        cancelHandler?.let { cont.invokeHandler(it, cause) }
        onCancellation?.let { cont.callOnCancellation(it, cause) }
    }
}
