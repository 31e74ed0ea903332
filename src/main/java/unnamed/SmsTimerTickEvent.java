package unnamed;

/**
 * Event bus event: one tick of the SMS resend countdown, with the milliseconds still to wait.
 */
public class SmsTimerTickEvent {

    public final long millisUntilFinished;

    public SmsTimerTickEvent(long millisUntilFinished) {
        this.millisUntilFinished = millisUntilFinished;
    }
}
