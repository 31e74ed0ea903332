/*
 * Captures a coroutine's debug details by reading each value once from a CoroutineInfoSource in
 * the constructor and storing them in read-only properties next to the given context.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

@TypeAndMethodMarker
class DebugCoroutineInfo(source: CoroutineInfoSource, context: CoroutineContext) {
    /**
     * Coroutine context.
     */
    val context: CoroutineContext

    val sequenceNumber: Long

    val state: String

    val lastObservedThread: Thread?

    val creationStackTrace: CallerFrameInfo

    val creationFrames: List<*>

    val lastObservedFrame: CallerFrameInfo?

    val lastObservedFrames: List<*>

    /**
     * Each source accessor is called once here, in this order, and the source is never queried
     * again by this class.
     */
    init {
        this.context = context
        val carrier = source.creationStackTrace()
        creationStackTrace = carrier
        this.sequenceNumber = source.sequenceNumber
        this.creationFrames = source.creationFrames()
        this.state = source.state()
        this.lastObservedThread = source.lastObservedThread
        this.lastObservedFrame = source.lastObservedFrame()
        this.lastObservedFrames = source.lastObservedFrames()
    }
}
