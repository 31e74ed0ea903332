/*
 * Internal class with no members, so each instance carries no state.
 */
package unnamed

internal class EmptyMarkerB
