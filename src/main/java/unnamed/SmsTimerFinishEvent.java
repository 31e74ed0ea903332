package unnamed;

/**
 * Event bus event: the SMS resend countdown has finished, so a new code may be requested.
 */
public class SmsTimerFinishEvent {
}
