package unnamed

/**
 * Posted on the bus once the local contacts database is filled, so the lists reload.
 */
class SyncCompletedEvent
