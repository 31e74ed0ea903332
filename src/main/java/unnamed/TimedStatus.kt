/*
 * Mutable pair of a boolean status and a long time, defaulting to false and 0.
 */
package unnamed

class TimedStatus(
    var status: Boolean = false,
    var time: Long = 0
)
