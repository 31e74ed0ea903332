package unnamed

/** Marks a floor entity whose fields are read as they are, so it must keep its shape (no shrinking). */
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS)
annotation class StableEntity
