/*
 * An empty interface that carries the InterfaceMarker annotation and has no members of its own.
 */
package unnamed

@InterfaceMarker
interface Marker2
