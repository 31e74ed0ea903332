package unnamed

/**
 * Posted on the bus when every contacts chunk has been downloaded and stored: the event the
 * contacts pages wait for as SyncCompletedEvent.
 */
typealias AllSyncedEvent = SyncCompletedEvent
