package unnamed

/**
 * Posted on the bus after the user's profile has been fetched again (action refresh_user_info).
 */
class UserProfileUpdateEvent
