/*
 * An open subclass of LayoutFactoryBase with an empty body, adding no behavior of its own.
 */
package unnamed

internal open class DefaultLayoutFactory : LayoutFactoryBase()
