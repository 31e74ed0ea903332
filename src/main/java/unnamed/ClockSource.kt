/*
 * Abstract time source whose subclasses return the current reading as a Long.
 */
package unnamed

abstract class ClockSource {
    abstract fun readNanos(): Long
}
