/*
 * Turns a suspending predicate into one that returns the opposite result.
 */
package unnamed

fun <T> filterNot(predicate: suspend (T) -> Boolean): suspend (T) -> Boolean = { !predicate(it) }
