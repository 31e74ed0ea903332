/*
 * Infix shorthand for building a Pair, for example 1 pairOf "a".
 */
package unnamed

public infix fun <A, B> A.pairOf(that: B): Pair<A, B> = Pair(this, that)
