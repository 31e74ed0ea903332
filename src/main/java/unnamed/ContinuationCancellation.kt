/*
 * Records a continuation's cancellation. When no cause is given, it uses a CancellationException
 * naming the continuation. An atomic flag lets exactly one caller claim the resume.
 */
package unnamed

import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

internal class ContinuationCancellation(
    continuation: Continuation2<*>,
    cause: Throwable?,
    handled: Boolean
) : HandledCause(cause ?: CancellationException("Continuation $continuation was cancelled normally"), handled) {

  @Volatile
  private var _resumed = 0
  /**
   * compareAndSet from 0 to 1 succeeds only for the first caller; every later call returns false.
   */
  fun tryResume(): Boolean = RESUMED_UPDATER.compareAndSet(this, 0, 1)

  private companion object {
    // A field updater gives atomic access to the volatile Int field without an AtomicInteger
    // object per instance.
    @JvmField
    val RESUMED_UPDATER = AtomicIntegerFieldUpdater.newUpdater(ContinuationCancellation::class.java,
        ContinuationCancellation::_resumed.name)
  }
}
