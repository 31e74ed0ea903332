package unnamed

/**
 * The page's track helper (BaseActivity.getTrackHelper()), under the name the mine adapters take it by.
 */
typealias TrackAnaHelper = TrackEventListener
