/*
 * An empty object declaration: one shared instance, with no state or members.
 */
package unnamed

object Singleton
