package unnamed

/**
 * Gives a Collection's size without iterating it; any other Iterable yields defaultValue instead.
 */
public fun <T> Iterable<T>.sizeOrDefault(defaultValue: Int): Int {
    return if (this is Collection) size else defaultValue
}

/**
 * Returns the size of this [Iterable] if it is definitely known without evaluating it, or null otherwise.
 *
 * For instance, this method will return non-null for `List` and `Set` (including their standard implementations).
 */
public fun <T> Iterable<T>.sizeOrNull(): Int? {
    return if (this is Collection) this.size else null
}
