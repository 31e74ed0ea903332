package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineDispatcher

/**
 * An extension of [Continuation] that supports cancellation.
 */
public interface CancellableContinuation<in T> : Continuation<T> {
    /**
     * Attempts to resume execution with the specified [value].
     */
    public fun tryResume(value: T, idempotent: Any? = null): Any?

    public fun tryResume(value: T, idempotent: Any?, onCancellation: ((cause: Throwable) -> Unit)?): Any?

    /**
     * Attempts to resume execution with the specified [exception].
     */
    public fun tryResumeWithException(exception: Throwable): Any?

    /**
     * Completes execution of [tryResume] or [tryResumeWithException] with the returned [token].
     */
    public fun completeResume(token: Any)

    /**
     * Resumes with [value]; [onCancellation] is passed along for cancellation.
     */
    public fun resume(value: T, onCancellation: ((cause: Throwable) -> Unit)?)

    /**
     * Resumes with [value] in the context of the given dispatcher.
     */
    public fun CoroutineDispatcher.resumeUndispatched(value: T)

    /**
     * Registers a [handler] for cancellations of this continuation.
     */
    public fun invokeOnCancellation(handler: (cause: Throwable?) -> Unit)
}
