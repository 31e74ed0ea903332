/*
 * An internal class declared with no body, so it has no members or behavior of its own.
 */
package unnamed

internal class UnusedHolder
