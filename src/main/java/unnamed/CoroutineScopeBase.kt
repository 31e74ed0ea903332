package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineStart

/**
 * The general-purpose implementation of [Continuation] interface, job and scope that
 * handles the completion of both the continuation and the job.
 */
@tx2
abstract class CoroutineScopeBase<in T>(
    parentContext: CoroutineContext,
    initParentJob: Boolean,
    active: Boolean
) : m33(active), c33, Continuation<T>, lo0 {
    public final override val context: CoroutineContext get() = combinedContext

    /**
     * This runs before combinedContext is assigned, because Kotlin runs initialisers in
     * declaration order.
     */
    init {
        /*
         * Setup parent-child relationship between the parent in the context and this coroutine.
         */
        if (initParentJob) l0(parentContext[c33.R0])
    }

    // Cache it here
    @JvmField
    val combinedContext: CoroutineContext = parentContext + this

    override val coroutineContext: CoroutineContext get() = combinedContext

    /**
     * Returns `true` if this job is active.
     */
    public override val isActive: Boolean get() = super.isActive

    override fun S(): String =
        "${us0.a(this)} was cancelled"

    final override fun k0(exception: Throwable) {
        ho0.a(context, exception)
    }

    /**
     * A qi0 state ends in onCancelledInternal with its throwable and handled flag; any other state
     * counts as success.
     */
    final override fun B0(state: Any?) {
        if (state is qi0)
            onCancelledInternal(state.a, state.a())
        else
            onSuccessInternal(state)
    }

    open fun onCancelledInternal(cause: Throwable, handled: Boolean) {}

    open fun onSuccessInternal(state: Any?) {}

    /**
     * The result is turned into a state first; resumeInternal is skipped only when u0 answers
     * o33.b.
     */
    final override fun resumeWith(result: Result<T>) {
        val state = u0(wi0.d(result, null, 1, null))
        if (state === o33.b) return
        resumeInternal(state)
    }

    open fun resumeInternal(state: Any?) = F(state)

    /**
     * With a name present, "loader" gives "\"loader\":" followed by the inherited text.
     */
    override fun w0(): String {
        val coroutineName = co0.b(context) ?: return super.w0()
        return "\"$coroutineName\":${super.w0()}"
    }

    fun <R> startWithReceiver(
        start: CoroutineStart, receiver: R,
        block: suspend R.() -> T
    ) {
        start(block, receiver, this)
    }
}
