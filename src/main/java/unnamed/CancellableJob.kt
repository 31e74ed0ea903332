/*
 * Extends JobBase with a read-only CancellationException property that every implementer must
 * supply.
 */
package unnamed

import java.util.concurrent.CancellationException

@CoroutineApiMarker
@JobApiMarker
public interface CancellableJob : JobBase {
  public val cancellationException: CancellationException
}
