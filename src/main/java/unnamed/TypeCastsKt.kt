package unnamed

/**
 * Casts the given [value] to `T` if it is an instance of `T`, throws an exception otherwise.
 */
public fun <T : Any> Selectable.cast(value: Any?): T {
    if (!accepts(value)) {
        throw ClassCastException("Value cannot be cast to $label")
    }
    // Reached only after accepts passes; a null value still fails here with NullPointerException.
    return value as? T ?: throw NullPointerException("null cannot be cast to non-null type T of kotlin.reflect.KClasses.cast")
}
