/*
 * Holds two shared marker objects, each a SymbolWrapper with its own label.
 */
package unnamed

object RetryMarkers {
    @JvmField
    val retryAtomicMarker: Any = SymbolWrapper("RETRY_ATOMIC")

    @JvmField
    val noDecisionMarker: Any = SymbolWrapper("NO_DECISION")
}
