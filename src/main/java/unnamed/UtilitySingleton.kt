/*
 * Empty singleton object with no members or behavior of its own.
 */
package unnamed

internal object UtilitySingleton
