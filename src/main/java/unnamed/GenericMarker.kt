/*
 * A generic interface with no members, only an empty nested class MarkerHolder.
 */
package unnamed

interface GenericMarker<T> {

    class MarkerHolder

}
