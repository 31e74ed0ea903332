package unnamed

import java.util.NoSuchElementException

fun <T> Iterable<T>.asCollection(): Collection<T> {
    // A Collection is returned as is; any other Iterable is copied into a list and iterated only
    // once.
    return if (this is Collection<T>) this else this.toList()
}

/**
 * Removes every element for which [predicate] returns [predicateResultToRemove].
 *
 * @return `true` if any element was removed, `false` otherwise.
 */
fun <T> MutableIterable<T>.filterInPlace(
    predicate: (T) -> Boolean,
    predicateResultToRemove: Boolean
): Boolean {
    // Stays false for an empty iterable or when nothing matched.
    var result = false
    val it: MutableIterator<T> = iterator()

    while (it.hasNext()) {
        if (predicate(it.next()) == predicateResultToRemove) {
            it.remove()
            result = true
        }
    }

    return result
}

fun <T> MutableCollection<T>.removeAllElements(elements: Iterable<T>): Boolean {
    // Converting first means removeAll gets a Collection even for one-shot iterables.
    return removeAll(elements.asCollection())
}

/**
 * Removes and returns the element at index 0.
 */
fun <T> MutableList<T>.removeFirstOrThrow(): T {
    if (isEmpty()) throw NoSuchElementException("List is empty.")
    return removeAt(0)
}

fun <T> MutableList<T>.removeFirstOrNull(): T? {
    return if (isEmpty()) null else removeAt(0)
}

fun <T> MutableIterable<T>.removeAllMatching(
    predicate: (T) -> Boolean
):Boolean {
    // Removes elements whose predicate is true, so only non-matching elements remain.
    return filterInPlace(predicate, true)
}

/**
 * Adds all elements of an iterable to this collection.
 *
 * @return `true` if at least one element has been added, `false` if the collection is not changed.
 */
fun <T> MutableCollection<T>.addAllFrom(elements: Iterable<T>): Boolean {
    if (elements is Collection) return addAll(elements)
    var result = false
    // add may return false, for example for duplicates in a set. The result is true if any add
    // succeeded.
    for (element in elements) if (add(element)) result = true
    return result
}
fun <T> MutableCollection<T>.addAllArray(
    elements: Array<out T>
):Boolean {
    // asList wraps the array without copying it.
    return addAll(elements.asList())
}
