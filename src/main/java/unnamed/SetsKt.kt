package unnamed

/**
 * Every function in this file only forwards to SetsJvm, SetFactories or SetOperations.
 */
fun <T> Set<T>.optimizeReadOnlySet(): Set<T> = SetsJvm.optimizeReadOnlySet(this)

fun <T> createSetWithCapacity(capacity: Int): Set<T> = SetsJvm.createSetWithCapacity(capacity)

/**
 * Returns a set containing only the specified element.
 */
fun <T> setOf(element: T): Set<T> = SetsJvm.setOf(element)

/**
 * Returns an empty read-only set.
 */
fun <T> emptySet(): Set<T> = SetFactories.emptySet()

/**
 * Returns a set with the given elements.
 */
fun <T> setOf(vararg elements: T): Set<T> = SetFactories.setOf(*elements)

/**
 * Returns this set without the elements of [set].
 */
fun <T> Set<T>.minusSet(set: Iterable<T>): Set<T> = SetOperations.minusSet(this, set)
