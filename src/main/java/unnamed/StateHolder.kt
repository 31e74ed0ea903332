/*
 * Immutable holder for exactly one UiState value.
 */
package unnamed

internal class StateHolder(val state: UiState)
