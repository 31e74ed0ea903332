package unnamed;

/**
 * Event bus event: Tells the payment verification page that the payment type was switched elsewhere.
 */
public class SwitchPayTypeEvent {
}
