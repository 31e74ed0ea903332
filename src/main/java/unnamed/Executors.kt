package unnamed

import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService

/**
 * Converts an instance of [Executor] to a [TaskDispatcher].
 *
 * If the given executor is a [DispatcherExecutor], its [DispatcherExecutor.dispatcher] is returned.
 * Otherwise, a wrapper dispatcher is created.
 */
fun Executor.asCoroutineDispatcher(): TaskDispatcher =
    (this as? DispatcherExecutor)?.dispatcher ?: ExecutorDispatcher(this)

/**
 * Converts an instance of [ExecutorService] to an [ExecutorBackedDispatcher].
 */
fun ExecutorService.asExecutorCoroutineDispatcher(): ExecutorBackedDispatcher =
    ExecutorDispatcher(this)
