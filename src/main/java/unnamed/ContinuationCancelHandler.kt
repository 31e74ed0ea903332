/*
 * Resumes the wrapped continuation with Unit whenever invoked, ignoring the cause.
 */
package unnamed

internal class ContinuationCancelHandler(private val continuation: Continuation2<Unit>) :
    BaseState() {
    public override fun invoke(cause: Throwable?) {
        continuation.resumeWith(Result.success(Unit))
    }

}
