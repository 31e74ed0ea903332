/*
 * Declares an element that exposes an optional header Marker and an optional list of untyped
 * items.
 */
package unnamed

interface ListSource : BaseElement {
    fun getHeader(): Marker?

    fun getItems(): List<*>?

    class Placeholder
}
