/*
 * Defines time marks for a time source whose readings are Doubles in a fixed DurationUnit. Each
 * mark keeps its raw reading plus a Duration offset, and plus only grows the offset. minus, equals
 * and elapsedNow all reduce to the difference of reading and offset between two marks of the same
 * source.
 */
package unnamed

import kotlin.time.DurationUnit
import kotlin.time.ComparableTimeMark
import kotlin.time.Duration
import kotlin.time.TimeSource

@TimeApi
@TimeSourceApi
@TimeMarkApi
abstract class AbstractDoubleTimeSource(val unit: DurationUnit) : TimeSource.WithComparableMarks {

    /**
     * Represents a time mark in double precision time source.
     *
     * @property reading reading of the underlying source time mark measured in [unit].
     * @property timeSource underlying time source.
     * @property offset offset of this time mark.
     */
    class DoubleTimeMark(
        private val reading: Double,
        private val timeSource: AbstractDoubleTimeSource,
        private val offset: Duration
    ) : ComparableTimeMark {

        override fun elapsedNow(): Duration = timeSource.markNow() - this

        override operator fun plus(duration: Duration): ComparableTimeMark =
            DoubleTimeMark(reading, timeSource, offset + duration)

        override operator fun minus(other: ComparableTimeMark): Duration {
            require(other is DoubleTimeMark && timeSource == other.timeSource) {
                "Subtracting or comparing time marks from different time sources is not possible: $this and $other"
            }
            // Equal infinite offsets have no finite difference, so such marks count as zero apart.
            if (offset == other.offset && offset.isInfinite()) return Duration.ZERO
            val offsetDiff = offset - other.offset
            val readingDiff = (reading - other.reading).toDuration(timeSource.unit)
            // For example, readings 5.0 and 2.0 in seconds with offsets 1s and 0 give 3s + 1s =
            // 4s. When the two parts are exact opposites, zero is returned directly instead of
            // summing them.
            return if (readingDiff == -offsetDiff) Duration.ZERO else readingDiff + offsetDiff
        }

        override fun equals(other: Any?): Boolean = other is DoubleTimeMark && timeSource == other.timeSource &&
                (this - other) == Duration.ZERO

        override fun hashCode(): Int = (reading.toDuration(timeSource.unit) + offset).hashCode()
        override fun toString(): String = "DoubleTimeMark($reading${timeSource.unit.shortName()} + $offset, $timeSource)"
    }
}
