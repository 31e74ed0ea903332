/*
 * Declares an empty internal class visible only inside this module.
 */
package unnamed

internal class PlaceholderA
