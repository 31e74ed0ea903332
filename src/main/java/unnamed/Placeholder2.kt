/*
 * Declares an empty open internal class that other classes in the module can extend.
 */
package unnamed

internal open class Placeholder2
