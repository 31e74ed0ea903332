package unnamed

/**
 * Kotlin's MustBeDocumented under the name the annotation classes use.
 */
typealias Documented2 = MustBeDocumented
