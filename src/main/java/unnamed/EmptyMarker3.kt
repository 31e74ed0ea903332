/*
 * Declares an internal class with no members and no state.
 */
package unnamed

internal class EmptyMarker3
