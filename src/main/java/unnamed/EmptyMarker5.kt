/*
 * Declares an empty private class with no members or behavior.
 */
package unnamed

private class EmptyMarker5
