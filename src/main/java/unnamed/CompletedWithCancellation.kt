/*
 * Pairs a result value with a handler that receives a cancellation cause.
 */
package unnamed

public data class CompletedWithCancellation(
    public val result: Any?,
    public val onCancellation: (cause: Throwable) -> Unit,
)
