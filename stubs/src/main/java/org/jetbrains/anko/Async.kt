// Stand-in for Anko's doAsync: runs the block on a background thread.
package org.jetbrains.anko

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future

private val ankoExecutor: ExecutorService = Executors.newCachedThreadPool()

fun <T> T.doAsync(task: T.() -> Unit): Future<Unit> = ankoExecutor.submit<Unit> { task() }
