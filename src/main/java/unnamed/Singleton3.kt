/*
 * Singleton object with no members.
 */
package unnamed

object Singleton3
