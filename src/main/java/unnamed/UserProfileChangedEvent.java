package unnamed;

/**
 * Event bus event: Posted on the bus after the user's profile (e.g. the bound mobile) changed.
 */
public class UserProfileChangedEvent {
}
