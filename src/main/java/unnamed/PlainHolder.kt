/*
 * Empty open class with no members, which subclasses may extend.
 */
package unnamed

internal open class PlainHolder {
}
