/*
 * Declares an interface holding only an empty nested Tag class.
 */
package unnamed

interface Tags {
    class Tag
}
