package unnamed

/**
 * Implements Feature with no members of its own.
 */
class NoOpImpl : Feature
