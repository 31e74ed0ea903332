/*
 * A generic interface whose only member is the nested, empty Empty class.
 */
package unnamed

interface ValueHolder2<T> {
    class Empty
}
