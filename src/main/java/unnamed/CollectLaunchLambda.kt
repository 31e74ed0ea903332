package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect

/** Coroutine body started by launchIn: collects the flow until it completes. */
internal class CollectLaunchLambda(private val flow: Flow<*>) :
  suspend (CoroutineScope2) -> Unit {
  override suspend fun invoke(scope: CoroutineScope2) {
    // Collects only for side effects, so each emitted value is dropped.
    flow.collect()
  }
}
