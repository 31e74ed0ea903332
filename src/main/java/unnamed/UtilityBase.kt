/*
 * Declares an empty sealed base class with no members.
 */
package unnamed

sealed class UtilityBase
