/*
 * Declares a generic interface that only extends TypedMarker and adds no members.
 */
package unnamed

@RuntimeTypeAnnotation
interface TypedMarker2<T> : TypedMarker<T>
