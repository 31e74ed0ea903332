package unnamed

import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits [fallback] when [predicate] accepts [cause]; otherwise rethrows [cause].
 *
 * @param fallback The value emitted in place of the error.
 * @param predicate The function that returns `true` when `fallback` should be emitted.
 */
public suspend fun <T> FlowCollector<T>.onErrorReturnLambda(
    cause: Throwable,
    predicate: (Throwable) -> Boolean,
    fallback: T
) {
    // A false predicate rethrows the same cause and emits nothing. Otherwise fallback is emitted
    // once.
    if (!predicate(cause)) throw cause
    emit(fallback)
}
