package unnamed

/**
 * The live room's data model, as LiveRoomPresenter holds it; the room asks it for nothing yet.
 */
interface LiveRoomModel
