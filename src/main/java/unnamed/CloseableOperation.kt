package unnamed

import kotlinx.coroutines.channels.Closed

/**
 * Subclasses must supply prepareOp, execute, finish and result. onComplete may be left as is.
 */
abstract class CloseableOperation : TreeNode() {
    /**
     * Prepares the operation for the given [op].
     */
    abstract fun prepareOp(op: TreeNode.OpDescriptor): SymbolWrapper?

    /**
     * Executes the operation.
     */
    abstract fun execute()

    /**
     * Finishes the operation with the given [closed] state.
     */
    abstract fun finish(closed: Closed)

    /**
     * Called on completion; does nothing by default.
     */
    open fun onComplete() {}

    /**
     * Returns operation result.
     */
    abstract val result: Any
}
