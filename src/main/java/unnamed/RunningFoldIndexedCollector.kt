/*
 * Yields the initial value, then, after each source element, yields transform applied to the
 * element's index, the previous accumulator and the element.
 */
package unnamed

internal suspend fun <T, R> SequenceScope<R>.runningFoldIndexed(
    initialValue: R,
    transform: Function3<Int, R, @ParameterName(name = "element") T, R>,
    source: Sequence<T>,
) {
    var accumulator = initialValue
    yield(initialValue)

    var index = 0

    for (element in source) {
        // 下标溢出时抛出异常
        if (index < 0) {
            throw ArithmeticException("Index overflow")
        }
        // Example: with source 1, 2, initial value 0 and a summing transform, the yields are 0, 1,
        // 3.
        accumulator = transform(index++, accumulator, element)
        yield(accumulator)
    }
}
