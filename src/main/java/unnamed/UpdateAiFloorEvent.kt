package unnamed

/**
 * Posted on BusManager when a CMS page carries an AI floor (item type 29601), so the AI view can
 * re-read AiGuideStore.
 */
class UpdateAiFloorEvent
