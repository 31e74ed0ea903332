package unnamed

/**
 * Bus event: the SMS-code countdown has ended, so a new code may be asked for.
 */
class CountDownStopEvent
