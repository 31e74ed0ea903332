package unnamed

/**
 * Internal interface whose only member is an empty nested class.
 */
internal interface SealedMarker {
    class SealedMarkerImpl
}
