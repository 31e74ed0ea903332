package unnamed

/**
 * Marks a class; kept in the class file but not visible to runtime reflection.
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.BINARY)
annotation class ClassRetainedMarker
