/*
 * Interface whose only member is an empty nested class.
 */
package unnamed

interface EmptyHolder {
    class Marker
}
