/*
 * Executor that sends each Runnable to a TaskDispatcher with an empty context.
 * Executor.asCoroutineDispatcher unwraps it back to the same dispatcher.
 */
package unnamed

import java.util.concurrent.Executor
import kotlin.coroutines.EmptyCoroutineContext

internal class DispatcherExecutor(val dispatcher: TaskDispatcher) : Executor {
    override fun execute(block: Runnable) =
        dispatcher.dispatch(EmptyCoroutineContext, block)

    override fun toString(): String = dispatcher.toString()
}
