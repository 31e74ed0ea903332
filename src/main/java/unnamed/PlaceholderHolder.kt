/*
 * Open internal class with no members, available for other code to extend.
 */
package unnamed

internal open class PlaceholderHolder
