/*
 * Extends DeferredResult with completion by value or by exception, each returning a Boolean.
 */
package unnamed

interface CompletableResult<T> : DeferredResult<T> {
    fun completeExceptionally(exception: Throwable): Boolean
    fun complete(value: T): Boolean
}
