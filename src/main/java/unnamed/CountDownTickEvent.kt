package unnamed

/**
 * Bus event: one tick of the SMS-code countdown, with the time still to run.
 */
class CountDownTickEvent(val millisUntilFinished: Long)
