/*
 * Starts suspend lambdas as coroutines and handles any exception thrown during start-up. The
 * completion continuation is resumed with that failure, and then resumeWithFailure rethrows the
 * exception to the caller.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted

// Resumes the completion with the failure and rethrows it to the caller
internal fun Continuation<*>.resumeWithFailure(exception: Throwable) {
    resumeWith(Result.failure(exception))
    throw exception
}

// Resumes an already created coroutine in a cancellable way; failures go to fatalCompletion
fun Continuation<Unit>.startCoroutineCatching(fatalCompletion: Continuation<*>) {
    try {
        // Wrapping with intercepted() makes the first resume go through the context's interceptor,
        // such as a dispatcher, instead of running inline.
        intercepted().resumeCancellableWith(Result.success(Unit))
    } catch (e: Throwable) {
        fatalCompletion.resumeWithFailure(e)
    }
}

fun <T> (suspend () -> T).startFunctionCoroutineSafely(completion: Continuation<T>) {
    try {
        // Each call creates a new coroutine instance, so calling this twice on one lambda runs its
        // body twice.
        createCoroutineUnintercepted(completion).intercepted().resumeCancellableWith(Result.success(Unit))
    } catch (e: Throwable) {
        completion.resumeWithFailure(e)
    }
}

fun <R, T> (suspend R.() -> T).startReceiverCoroutineSafely(
    receiver: R,
    completion: Continuation<T>,
    onCancellation: ((cause: Throwable) -> Unit)? = null
) {
    try {
        // The optional onCancellation callback is passed through to the resume step.
        createCoroutineUnintercepted(receiver, completion).intercepted()
            .resumeCancellableWith(Result.success(Unit), onCancellation)
    } catch (e: Throwable) {
        completion.resumeWithFailure(e)
    }
}
