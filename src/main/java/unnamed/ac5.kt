package unnamed

/**
 * Field mark on a page's launch parameters (id, title) that a subclass overrides.
 */
@MustBeDocumented
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.FIELD)
annotation class ac5
