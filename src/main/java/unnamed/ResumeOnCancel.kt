/*
 * On cancellation, resumes the wrapped continuation from the job's state: a failure with the
 * recorded cause, or otherwise success with the unboxed state cast to T.
 */
package unnamed

private class ResumeOnCancel<in T>(
    private val continuation: SwitchableSource<T>
) : BaseState() {
    @Suppress("UNCHECKED_CAST")
    override fun onCancellation(cause: Throwable?) {
        val state = job.state
        when {
            state is HandledCause ->
                continuation.resumeWith(Result.failure(state.cause))
            else -> {
                continuation.resumeWith(Result.success(JobStates.unboxState(state) as T))
            }
        } 
    }
}
