package unnamed

/**
 * Opt-in requirement marker that is applied to other annotations.
 */
@MustBeDocumented
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.ANNOTATION_CLASS)
@RequiresOptIn
annotation class ExperimentalApi4
