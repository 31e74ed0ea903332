/*
 * Open class with no members that other internal types can extend.
 */
package unnamed

internal open class EmptyBase()
