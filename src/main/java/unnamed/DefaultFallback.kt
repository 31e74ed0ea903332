/*
 * Declares an open internal FallbackBase subclass that adds no members.
 */
package unnamed

internal open class DefaultFallback : FallbackBase()
