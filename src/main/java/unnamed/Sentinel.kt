/*
 * A singleton with no members, usable only through its identity.
 */
package unnamed

object Sentinel
