package unnamed

/**
 * Internal annotation whose only member is an empty nested class.
 */
internal annotation class SealedMarker {
    class SealedMarkerImpl
}
