package unnamed

/**
 * Posted on the bus when every contacts chunk has been downloaded and stored.
 */
class AllSyncedEvent
