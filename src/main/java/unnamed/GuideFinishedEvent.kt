package unnamed

/**
 * Posted on the bus when the user leaves the workplace guide by its "go and see" button.
 */
class GuideFinishedEvent
