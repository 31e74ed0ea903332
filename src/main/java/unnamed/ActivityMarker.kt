package unnamed

/**
 * The name some activities use for [PageAnnotation].
 */
typealias ActivityMarker = PageAnnotation
