/*
 * Operations a select participant exposes: cancellation and selection state, atomic operations,
 * completion cleanup, context and failure resumption.
 */
package unnamed

@ExperimentalMarker
internal interface SelectSubscriber<in R> {
    fun isCancelled(): Boolean
    fun disposeOnCompletion(releasable: Releasable)
    fun tryPerformAtomic(desc: OperationDescriptor): Any?
    fun isSelected(): Boolean
    val context: Continuation2
    fun performAtomicOp(otherOp: TreeNode.Operation): Any?
    fun resumeWithException(exception: Throwable)
}
