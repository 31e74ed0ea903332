/*
 * TimeSource wrapper that delegates markNow to the wrapped source.
 */
package unnamed

import kotlin.time.TimeSource

private class TimeMark(private val mark: TimeSource, private val timestamp: Long) : TimeSource {
    override fun markNow(): kotlin.time.TimeMark = mark.markNow()
}
