/*
 * An empty class with no members, annotated with TypeMarker.
 */
package unnamed

@TypeMarker
class EmptyHolder5
