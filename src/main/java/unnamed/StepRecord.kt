package unnamed

/**
 * One stored reading of today's step count: the day (yyyy-MM-dd), when it was taken
 * (yyyy-MM-dd HH:mm:ss.SSS) and the steps counted that day so far.
 */
class StepRecord(
    var date: String? = null,
    var datetime: String? = null,
    var step: Int = 0
)
