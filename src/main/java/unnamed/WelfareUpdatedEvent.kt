package unnamed

/**
 * Posted on the bus after the home page has stored a newly loaded welfare total.
 */
class WelfareUpdatedEvent
