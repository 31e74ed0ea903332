package unnamed

/**
 * Creates a lazy value with the given [initializer].
 */
public fun <T> lazy(initializer: () -> T): LazyValue<T> = LazyJvm.lazy(initializer)

/**
 * Creates a lazy value with the given thread-safety [mode] and [initializer].
 */
public fun <T> lazy(
    mode:
    LazyThreadSafetyMode,
    initializer: () -> T
): LazyValue<T> = LazyJvm.lazy(mode, initializer)
