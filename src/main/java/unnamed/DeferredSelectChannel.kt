/*
 * Completes once, with either a value or a wrapped exception, and can act as a select clause. The
 * parent job passed in is attached at construction, and callbacks are marked to run on the main
 * thread.
 */
package unnamed

/**
 * 内部实现类
 */
private class DeferredSelectChannel<T>(
    parent: CoroutineJob?
) : ChannelBase(true), CompletableResult<T>, SelectScope<T> {

    init {
        attachParent(parent)
    }

    override val invokeOnMainThread: Boolean get() = true

    /**
     * 对外暴露的异常完成方法
     */
    override fun completeExceptionally(exception: Throwable): Boolean {
        return tryComplete(HandledCause(exception))
    }

    /**
     * 对外暴露的正常完成方法
     */
    override fun complete(value: T): Boolean {
        return tryComplete(value)
    }

    override fun completedValue(): Any? = getResult()

    override fun <R> registerClause(
        select: SelectCallback<R>,
        block: suspend (T) -> R
    ) {
        doSelect(select, block)
    }
}
