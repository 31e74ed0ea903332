package unnamed

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

/**
 * Interrupts the captured thread when the job is cancelled; the four states make sure no interrupt
 * lands after dispose has marked the work finished.
 */
private class InterruptOnCancelHandler(val job: CoroutineJob) : (Throwable?) -> Unit {

    // @Volatile: to ensure visibility of cancellation
    @Volatile
    private var _state: Int = STATE_WORKING

    /**
     * Captured at construction, so the handler must be created on the thread that does the work.
     */
    val thread: Thread = Thread.currentThread()

    var disposable: CompletionHandle? = null

    companion object {
        private const val STATE_WORKING = 0      // work in progress, the thread may still be interrupted
        private const val STATE_FINISHED = 1     // work finished, the thread must no longer be interrupted
        private const val STATE_INTERRUPTING = 2 // cancellation is interrupting the thread
        private const val STATE_INTERRUPTED = 3  // the thread has been interrupted

        private val stateUpdater =
            AtomicIntegerFieldUpdater.newUpdater(InterruptOnCancelHandler::class.java, "_state")
    }

    fun illegalState(state: Int): Nothing {
        throw IllegalStateException("Illegal state $state")
    }

    fun register() {
        disposable = job.invokeOnCompletion(true, true, this)
        while (true) {
            val state = this._state // volatile read
            when (state) {
                // This no-op CAS only confirms the state. STATE_FINISHED throws here, so register
                // must run before dispose.
                STATE_WORKING -> if (stateUpdater.compareAndSet(this, STATE_WORKING, STATE_WORKING)) return
                // The handler may already have run during registration if the job was cancelled.
                STATE_INTERRUPTING -> return
                STATE_INTERRUPTED -> return
                else -> illegalState(state)
            }
        }
    }

    // Invoked by the job when it gets cancelled
    override fun invoke(cause: Throwable?) {
        onCancel(cause)
    }

    fun onCancel(cause: Throwable?) {
        while (true) {
            val state = this._state // volatile read
            when (state) {
                // Only the caller that wins WORKING to INTERRUPTING interrupts, and dispose can no
                // longer mark the work finished.
                STATE_WORKING -> if (stateUpdater.compareAndSet(this, STATE_WORKING, STATE_INTERRUPTING)) {
                    thread.interrupt()
                    this._state = STATE_INTERRUPTED
                    return
                }
                STATE_FINISHED -> return
                STATE_INTERRUPTING -> return
                STATE_INTERRUPTED -> return
                else -> illegalState(state)
            }
        }
    }

    fun dispose() {
        while (true) {
            when (val state = _state) {
                // A second dispose finds FINISHED and throws.
                STATE_WORKING -> if (stateUpdater.compareAndSet(this, STATE_WORKING, STATE_FINISHED)) {
                    disposable?.dispose()
                    return
                }
                // wait until the pending interruption has been delivered
                STATE_INTERRUPTING -> continue
                STATE_INTERRUPTED -> {
                    // Must run on the captured thread, so the interrupt does not leak into later
                    // work on it.
                    Thread.interrupted() // clears the interrupt flag
                    return
                }
                else -> illegalState(state)
            }
        }
    }
}
