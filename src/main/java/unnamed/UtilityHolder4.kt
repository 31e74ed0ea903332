/*
 * Internal PlainHolder subclass whose private constructor prevents creating instances outside the
 * class.
 */
package unnamed

internal class UtilityHolder4 private constructor() : PlainHolder()
