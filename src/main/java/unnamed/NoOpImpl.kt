package unnamed

/**
 * Implements LiveRoomModel with no members of its own.
 */
class NoOpImpl : LiveRoomModel
