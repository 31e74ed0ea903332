package unnamed

/**
 * A floor adapter that hears the page's pause and resume.
 */
typealias LifecycleAwareAdapter = PlaybackLifecycle
