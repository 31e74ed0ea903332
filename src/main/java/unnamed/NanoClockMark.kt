/*
 * Nanosecond-unit long time source that calls markStart on construction and reads elapsedNanos.
 */
package unnamed

import kotlin.time.DurationUnit

@Undocumented
@ApiMarker
public class NanoClockMark : LongTimeSourceBase(DurationUnit.NANOSECONDS) {
    private var elapsedNanos = 0L
    init {
        markStart()
    }
    override fun read(): Long = elapsedNanos
}
