/*
 * Empty internal class with no members or behavior.
 */
package unnamed

internal class UnusedKt
