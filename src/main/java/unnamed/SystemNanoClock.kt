package unnamed

/**
 * Thin shim around [System.nanoTime].
 */
internal object SystemNanoClock : ClockSource() {
    /**
     * Monotonic nanoseconds. Only the difference between two readings means anything, not the
     * value itself.
     */
    override fun readNanos(): Long = System.nanoTime()
}
