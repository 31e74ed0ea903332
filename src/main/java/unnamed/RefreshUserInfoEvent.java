package unnamed;

/**
 * Event bus event: Asks open pages to reload the user's info.
 */
public class RefreshUserInfoEvent {
}
