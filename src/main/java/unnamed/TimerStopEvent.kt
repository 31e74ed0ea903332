package unnamed

/**
 * Bus event posted when the SMS resend countdown is stopped early (the code request failed).
 */
class TimerStopEvent
